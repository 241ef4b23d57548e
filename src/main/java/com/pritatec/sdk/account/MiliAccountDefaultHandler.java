/*
 * Account handler for the undefined account type. Login posts a request with that type and no
 * credentials, and logout goes through MiliAccount. Bind and unbind report success without any
 * request, overriding BaseHandler's failure default.
 */
package com.pritatec.sdk.account;

import com.pritatec.core.type.Action1;
import com.pritatec.sdk.control.BaseHandler;
import com.pritatec.sdk.control.Option;

public class MiliAccountDefaultHandler extends BaseHandler {

    public void eventLogin(Option option, Object data, Action1<Boolean> callback){
        MiliAccount.getInstance(getContext()).requestLogin(MiliAccount.ACCOUNT_TYPE_UNDEINED, "", "", callback);
    }
    public void eventLogout(Option option, Action1<Boolean> callback){
        MiliAccount.getInstance(getContext()).requestLogout(callback);
    }
    public void eventBind(Option option, Object data, Action1<Boolean> callback){
        callback.act(true);
    }
    public void eventUnbind(Option option, Action1<Boolean> callback){
        callback.act(true);
    }



}
