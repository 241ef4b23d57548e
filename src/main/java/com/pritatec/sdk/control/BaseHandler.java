/*
 * Default IHandler whose methods give fixed answers, so a subclass overrides only the events it
 * supports and every other event still calls back. It reads the shared context from
 * MiliControl.context and builds the banner and floating ad containers on demand inside the
 * activity's content view. Account and pay events default to failure; init, prelogin, exit and
 * rater default to success; ad events default to AdResult.undefined, and several ad variants
 * delegate to a base variant.
 */
package com.pritatec.sdk.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pritatec.core.type.Action1;
import com.pritatec.sdk.AdResult;
import com.pritatec.sdk.MiliControl;
import com.pritatec.sdk.R;

import java.util.Map;

/**
 * 事件基础功能实现（默认实现在无具体方案实现时进行自动拦截）
 */
public class BaseHandler implements IHandler {

    /**
     * Looks up the banner container. If the activity lacks it, inflates mili_layout_banner_root
     * into the content view and looks it up there, so later calls find and reuse that same
     * container.
     */
    protected ViewGroup getAdBannerView(){
        ViewGroup container = (ViewGroup)getActivity().findViewById(R.id.mili_banner_container);
        if( container == null ){
            ViewGroup root = (ViewGroup)getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
            LayoutInflater.from(getActivity()).inflate(R.layout.mili_layout_banner_root, root);
            container = (ViewGroup)root.findViewById(R.id.mili_banner_container);
        }
        return container;
    }

    /**
     * Uses the same find-or-inflate steps as the banner, with the boat layout and container ids.
     */
    protected ViewGroup getAdFloatView(){
        ViewGroup container = (ViewGroup)getActivity().findViewById(R.id.mili_boat_container);
        if( container == null ){
            ViewGroup root = (ViewGroup)getActivity().getWindow().getDecorView().findViewById(android.R.id.content);
            LayoutInflater.from(getActivity()).inflate(R.layout.mili_layout_boat_root, root);
            container = (ViewGroup)root.findViewById(R.id.mili_boat_container);
        }
        return container;
    }

    protected Context getContext(){
        return MiliControl.context;
    }
    /**
     * Casts the shared context, so it throws ClassCastException when MiliControl.context is not an
     * Activity; both container helpers depend on this cast.
     */
    protected Activity getActivity(){
        return (Activity) MiliControl.context;
    }

    public void onApplicationInit(){}
    public void onCreate(Bundle savedInstanceState){}
    public void onStop(){}
    public void onDestroy(){}
    public void onPause(){}
    public void onResume(){}
    public void onActivityResult(int requestCode, int resultCode, Intent data){}
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults){}
    public void onInit(Action1<Boolean> callback){
        callback.act(true);
    }

    /**
     * Returns empty arrays rather than null, so callers can iterate without a null check.
     */
    public String[] getRequestPermissions(){
        return new String[0];
    }
    public String[] getCheckPermissions(){
        return new String[0];
    }

    /**
     * Pay, login, logout, bind and unbind report failure unless overridden; prelogin alone reports
     * success.
     */
    public void eventPay(Option option, Object payParams, Action1<Boolean> callback) {
        callback.act(false);
    }
    public void eventLogin(Option option, Object loginParams, Action1<Boolean> callback){ callback.act(false); }
    public void eventLogout(Option option, Action1<Boolean> callback){
        callback.act(false);
    }
    public void eventPrelogin(Option option, Object request, Action1<Boolean> callback){
        callback.act(true);
    }
    public void eventBind(Option option, Object data, Action1<Boolean> callback){ callback.act(false); }
    public void eventUnbind(Option option, Action1<Boolean> callback){ callback.act(false); }

    public void eventTraceCustom(String traceid, String param){}
    public void eventTraceCustom(String traceid, Map param){}

    public void eventAdSplash(Option option, Action1<AdResult> callback){
        callback.act(AdResult.undefined);
    }
    public void eventAdBanner(Option option, Action1<AdResult> callback){
        callback.act(AdResult.undefined);
    }
    public void eventAdNativeBanner(Option option, Action1<AdResult> callback){
        eventAdBanner(option, callback);
    }
    public void eventAdInsert(Option option, Action1<AdResult> callback){
        callback.act(AdResult.undefined);
    }
    public void eventAdNativeInsert(Option option, Action1<AdResult> callback){
        eventAdInsert(option, callback);
    }
    /**
     * Full-screen ads delegate in a chain: reward calls eventAdVideo, which calls eventAdInsert.
     * Overriding only eventAdInsert therefore also answers video and reward, and with no overrides
     * all three report AdResult.undefined.
     */
    public void eventAdVideo(Option option, Action1<AdResult> callback){
        eventAdInsert(option, callback);
    }
    public void eventAdReward(Option option, Action1<AdResult>  callback){
        eventAdVideo(option, callback);
    }
    public void eventAdBoat(Option option, Action1<AdResult> callback){
        callback.act(AdResult.undefined);
    }
    public void eventKitExit(Option option, Action1<Boolean> callback){
        callback.act(true);
    }
    public void eventKitRater(Option option, Action1<Boolean> callback){
        callback.act(true);
    }

    /**
     * Getting the container may inflate it first, so destroying an ad that was never shown still
     * adds an empty container to the layout.
     */
    public void destroyAdBoat(){
        getAdFloatView().removeAllViews();
    }
    public void destroyAdBanner(){
        getAdBannerView().removeAllViews();
    }
    public void destroyAdInsert(){
        
    }
    /**
     * Routes to destroyAdInsert, so a subclass that overrides insert cleanup also covers video.
     */
    public void destroyAdVideo(){
        destroyAdInsert();
    }
    public void dailyCheckMax(Option option, Action1<Boolean> callback){

    }
    public void dailyCountMax(Option option, Action1<Boolean> callback){

    }
}
