package com.pritatec.sdk.xiaomi;

/**
 * 游戏MainActivity
 */
public class MainActivity extends ImplMainActivity {
}
