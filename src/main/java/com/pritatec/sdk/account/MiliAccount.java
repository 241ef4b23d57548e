/*
 * Client for an account server whose base address is the custom config value miliaccount.host.
 * Each request method builds a JSON body, posts it through Utils.HttpJsonPost to that host plus a
 * fixed path, and hands the result to the caller's callback. One instance is shared, and the
 * Context from the first getInstance call is the one every request uses to read Config. Order,
 * bind and unbind also send userId() as userid, while logout makes no request at all.
 */
package com.pritatec.sdk.account;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.pritatec.core.type.Action1;
import com.pritatec.core.type.Action2;
import com.pritatec.sdk.Utils;
import com.pritatec.sdk.control.Config;

public class MiliAccount {

    // 账号类型 ▼
    public static int ACCOUNT_TYPE_MSG = 3;
    /**
     * These constants are sent as the type field of login, bind and unbind requests; the message
     * handler sends 3 and the default handler sends 0.
     */
    public static int ACCOUNT_TYPE_UNDEINED = 0;
    public static int ACCOUNT_TYPE_WECHAT = 1;
    public static int ACCOUNT_TYPE_QQ = 2;
    // 账号类型 ▲

    private static Context context;
    private static MiliAccount mInstance;

    /**
     * Only the first call stores its context; later calls return the existing instance and ignore
     * their argument.
     */
    public static MiliAccount getInstance(Context _context){
        if(mInstance == null){
            context = _context;
            mInstance = new MiliAccount();
        }
        return mInstance;
    }

    public String deviceId(){
        return "";
    }
    public String userId(){
        return "";
    }

    // 服务器url格式定制
    public void requestOrder(String type, String price, String title, String desc, String info, Action2<Boolean, Object> callback){
        // The host is read from Config on every call, so after UpdateNetConfig replaces the
        // config, requests go to the new host.
        String url = Config.GetInstance(context).getCustom("miliaccount.host", "") + "/order";
        JSONObject data = new JSONObject();
        data.put("userid", userId());
        data.put("type", type);
        data.put("price", price);
        data.put("title", title);
        data.put("desc", desc);
        data.put("info", info);
        // Both the success flag and the response object are passed through, whereas the other
        // requests keep only the flag.
        Utils.HttpJsonPost(url, data, new Action2<Boolean, Object>() { public void act(Boolean b, Object o) {
            callback.act(b, o);
        }});
    }
    public void requestMsg(String mobile, Action1<Boolean> callback){
        String url = Config.GetInstance(context).getCustom("miliaccount.host", "") + "/msg";
        JSONObject data = new JSONObject();
        data.put("key", mobile);
        Utils.HttpJsonPost(url, data, new Action2<Boolean, Object>() { public void act(Boolean b, Object o) {
            callback.act(b);
        }});
    }
    public void requestLogin(int type, String key, String value, Action1<Boolean> callback){
        String url = Config.GetInstance(context).getCustom("miliaccount.host", "") + "/login";
        JSONObject data = new JSONObject();
        data.put("type", type);
        data.put("key", key);
        data.put("value", value);
        Utils.HttpJsonPost(url, data, new Action2<Boolean, Object>() { public void act(Boolean b, Object o) {
            callback.act(b);
        }});
    }
    public void requestBind(int type, String key, String value, Action1<Boolean> callback){
        String url = Config.GetInstance(context).getCustom("miliaccount.host", "") + "/bind";
        JSONObject data = new JSONObject();
        data.put("userid", userId());
        data.put("type", type);
        data.put("key", key);
        data.put("value", value);
        Utils.HttpJsonPost(url, data, new Action2<Boolean, Object>() { public void act(Boolean b, Object o) {
            callback.act(b);
        }});
    }
    public void requestUnbind(int type, Action1<Boolean> callback){
        String url = Config.GetInstance(context).getCustom("miliaccount.host", "") + "/unbind";
        JSONObject data = new JSONObject();
        data.put("userid", userId());
        data.put("type", type);
        Utils.HttpJsonPost(url, data, new Action2<Boolean, Object>() { public void act(Boolean b, Object o) {
            callback.act(b);
        }});
    }
    /**
     * Completes at once with success, on the calling thread, without contacting the server.
     */
    public void requestLogout(Action1<Boolean> callback){
        callback.act(true);
    }

}
