/*
 * Account handler for the message account type (3) that sends each account event to the matching
 * MiliAccount request. Pre-login posts the key to /msg, login and bind post both key and value,
 * and unbind sends only the type.
 */
package com.pritatec.sdk.account;

import com.pritatec.core.type.Action1;
import com.pritatec.sdk.control.BaseHandler;
import com.pritatec.sdk.control.Option;

import java.util.Map;

public class MiliAccountMsgHandler extends BaseHandler {

    public void eventPrelogin(Option option, Object data, Action1<Boolean> callback){
        // data must be a Map whose key entry is a String; any other argument throws
        // ClassCastException before a request is made.
        String key = (String)((Map) data).get("key");
        MiliAccount.getInstance(getContext()).requestMsg(key, callback);
    }
    public void eventLogin(Option option, Object data, Action1<Boolean> callback){
        String key = (String)((Map) data).get("key");
        String value = (String)((Map) data).get("value");
        MiliAccount.getInstance(getContext()).requestLogin(MiliAccount.ACCOUNT_TYPE_MSG, key, value, callback);
    }
    public void eventLogout(Option option, Action1<Boolean> callback){
        MiliAccount.getInstance(getContext()).requestLogout(callback);
    }
    public void eventBind(Option option, Object data, Action1<Boolean> callback){
        String key = (String)((Map) data).get("key");
        String value = (String)((Map) data).get("value");
        MiliAccount.getInstance(getContext()).requestBind(MiliAccount.ACCOUNT_TYPE_MSG, key, value, callback);
    }
    public void eventUnbind(Option option, Action1<Boolean> callback){
        MiliAccount.getInstance(getContext()).requestUnbind(MiliAccount.ACCOUNT_TYPE_MSG, callback);
    }



}
