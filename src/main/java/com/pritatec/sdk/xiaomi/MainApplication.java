package com.pritatec.sdk.xiaomi;

/**
 * 游戏Application
 */
public class MainApplication extends ImplMainApplication {
}
