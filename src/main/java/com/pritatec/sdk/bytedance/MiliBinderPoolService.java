package com.pritatec.sdk.bytedance;

import com.bytedance.sdk.openadsdk.multipro.aidl.BinderPoolService;

/**
 * 穿山甲：继承于如下本体加以区别
 * com.bytedance.sdk.openadsdk.multipro.aidl.BinderPoolService
 */
public class MiliBinderPoolService extends BinderPoolService{

}
