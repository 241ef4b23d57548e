/*
 * Adds the Umeng and Talkdata handlers to MiliControl, for every ad option type and no specific
 * channel, on top of the base registrations.
 */
package com.pritatec.sdk;

import com.pritatec.sdk.open.control.OptionChannel;
import com.pritatec.sdk.open.control.OptionType;
import com.pritatec.sdk.talkdata.TalkdataControlHandler;
import com.pritatec.sdk.umeng.UmengControlHandler;

public class BaseMainApplication extends ImplBaseMainApplication {

    @Override
    protected void onInit() {
        // Runs first so the base handlers are registered before these two.
        super.onInit();
        //友盟SDK注册channel
        MiliControl.GetInstance(this).register(new UmengControlHandler(), OptionChannel.undefined, OptionType.ALL_TYPES_AD);
        //talkdataSDK注册
        MiliControl.GetInstance(this).register(new TalkdataControlHandler(), OptionChannel.undefined, OptionType.ALL_TYPES_AD);
    }

}
