package com.pritatec.sdk;

import android.app.Application;

/**
 * 原生类:UnityPlayer启动入口管理
 */
public class OriginMainApplication extends Application {
}
