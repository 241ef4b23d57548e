package com.pritatec.sdk.bytedance;

import com.bytedance.sdk.openadsdk.TTFileProvider;

/**
 * 穿山甲：继承于如下本体加以区别
 * com.bytedance.sdk.openadsdk.TTFileProvider
 */
public class MiliTTFileProvider extends TTFileProvider {
}
