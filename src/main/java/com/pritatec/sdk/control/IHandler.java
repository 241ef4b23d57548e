/*
 * Declares the contract a handler implements: hooks named after Activity lifecycle callbacks,
 * permission lists, and event methods. Each event method takes an Option and reports through a
 * callback instead of returning a value. BaseHandler gives defaults for every method, so a
 * concrete handler overrides only what it supports.
 */
package com.pritatec.sdk.control;

import android.content.Intent;
import android.os.Bundle;

import com.pritatec.core.type.Action1;
import com.pritatec.sdk.AdResult;

import java.util.Map;

/**
 * 事件处理接口
 */
public interface IHandler {

    void onApplicationInit();
    void onCreate(Bundle savedInstanceState);
    void onStop();
    void onDestroy();
    void onPause();
    void onResume();
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults);
    void onInit(Action1<Boolean> callback);

    String[] getRequestPermissions();
    String[] getCheckPermissions();

    /**
     * Account events report success as a Boolean. The shape of the Object argument is up to each
     * implementation; MiliAccountMsgHandler, for example, expects a Map holding key and value.
     */
    void eventPay(Option option, Object paramsObj, Action1<Boolean> callback);
    void eventLogin(Option option, Object paramsObj, Action1<Boolean> callback);
    void eventLogout(Option option, Action1<Boolean> callback);
    void eventPrelogin(Option option, Object request, Action1<Boolean> callback);
    void eventBind(Option option, Object data, Action1<Boolean> callback);
    void eventUnbind(Option option, Action1<Boolean> callback);

    void eventTraceCustom(String traceid, String param);
    void eventTraceCustom(String traceid, Map param);

    /**
     * Ad events report an AdResult instead of a Boolean, and BaseHandler's default is
     * AdResult.undefined.
     */
    void eventAdSplash(Option option, Action1<AdResult> callback);
    void eventAdBanner(Option option, Action1<AdResult> callback);
    void eventAdNativeBanner(Option option, Action1<AdResult> callback);
    void eventAdInsert(Option option, Action1<AdResult> callback);
    void eventAdNativeInsert(Option option, Action1<AdResult> callback);
    void eventAdVideo(Option option, Action1<AdResult> callback);
    void eventAdReward(Option option, Action1<AdResult> callback);
    void eventAdBoat(Option option, Action1<AdResult> callback);
    void eventKitExit(Option option, Action1<Boolean> callback);
    void eventKitRater(Option option, Action1<Boolean> callback);

    void destroyAdInsert();
    void destroyAdVideo();
    void destroyAdBoat();
    void destroyAdBanner();

    void dailyCheckMax(Option option, Action1<Boolean> callback);
    void dailyCountMax(Option option, Action1<Boolean> callback);

}
