/*
 * Runs at application start-up. After the base initialization it registers XiaomiControlHandler as
 * the handler for all ad types, with no specific channel. It then starts MimoSdk with the app id
 * read from the "xiaomi" custom config section. The init result is only logged, and nothing in
 * this file waits for it.
 */
package com.pritatec.sdk.xiaomi;

import com.pritatec.sdk.BaseMainApplication;
import com.pritatec.sdk.MiliControl;
import com.pritatec.sdk.MiliLog;
import com.pritatec.sdk.control.Config;
import com.pritatec.sdk.open.control.OptionChannel;
import com.pritatec.sdk.open.control.OptionType;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;

public class ImplMainApplication extends BaseMainApplication {

    @Override
    protected void onInit() {
        super.onInit();
        // Registration comes before the SDK init call, so the handler is in place however the
        // asynchronous init turns out.
        MiliControl.GetInstance(this).register(new XiaomiControlHandler(), OptionChannel.undefined, OptionType.ALL_TYPES_AD);

        // The app id is parsed into XiaomiConfig from the "xiaomi" custom block, and both listener
        // callbacks only write to the log.
        MimoSdk.init(this, Config.GetInstance(this).getCustom("xiaomi", XiaomiConfig.class).app_id, "fake_app_key", "fake_app_token", new IMimoSdkListener() {
            @Override
            public void onSdkInitSuccess() {
                MiliLog.i("onSdkInitSuccess");
            }

            @Override
            public void onSdkInitFailed() {
                MiliLog.e("onSdkInitFailed");
            }
        });
    }

}
