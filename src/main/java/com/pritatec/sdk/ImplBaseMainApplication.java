/*
 * Registers the base handlers with MiliControl and then lets it run application-level init, doing
 * both only in the main process. onInit registers the miliweb ad handler and the default and
 * milimsg account handlers. Subclasses extend it by calling super.onInit first.
 */
package com.pritatec.sdk;

import android.text.TextUtils;

import com.pritatec.sdk.account.MiliAccountDefaultHandler;
import com.pritatec.sdk.account.MiliAccountMsgHandler;
import com.pritatec.sdk.open.control.OptionChannel;
import com.pritatec.sdk.open.control.OptionType;
import com.pritatec.sdk.web.MiliwebHandler;

public class ImplBaseMainApplication extends OriginMainApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        //仅在主进程中初始化sdk
        if (Utils.IsMainProcess(this)) {
            // onInit comes first so every handler is registered before onApplicationInit.
            onInit();
            MiliControl.GetInstance(this).onApplicationInit();
        }
    }

    protected void onInit() {
        //Miliweb注册渠道
        MiliControl.GetInstance(this).register(new MiliwebHandler(), OptionChannel.miliweb, OptionType.ALL_TYPES_AD);
        MiliControl.GetInstance(this).register(new MiliAccountDefaultHandler(), OptionChannel.undefined, OptionType.ALL_TYPES_ACCOUNT);
        MiliControl.GetInstance(this).register(new MiliAccountMsgHandler(), OptionChannel.milimsg, OptionType.ALL_TYPES_ACCOUNT);

        //加载古达sdk
        if (!TextUtils.isEmpty(Utils.GetResString(this, "mili_string_guda_channel_id"))) {
            // Skipped when the resource string is missing or empty.
            System.loadLibrary("alsatra158");
        }
    }
}
