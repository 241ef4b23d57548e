package com.pritatec.sdk;

import com.cylato.dfram.lianyu2.UnityPlayerActivity;

/**
 * 原生类:UnityPlayer启动控制管理
 */
public class OriginMainActivity extends UnityPlayerActivity{
}
