package com.pritatec.sdk.bytedance;

import com.bytedance.sdk.openadsdk.multipro.TTMultiProvider;

/**
 * 穿山甲：继承于如下本体加以区别
 * com.bytedance.sdk.openadsdk.multipro.TTMultiProvider
 */
public class MiliTTMultiProvider extends TTMultiProvider {
}
