package com.pritatec.sdk;

//启动页示例，可以在此基础上直接覆写
public class BaseSplashActivity extends ImplBaseSplashActivity {

}
