package com.pritatec.sdk.xiaomi;

/**
 * 游戏Activity
 */
public class SplashActivity extends ImplSplashActivity {
}
