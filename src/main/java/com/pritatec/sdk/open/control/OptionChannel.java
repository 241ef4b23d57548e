/*
 * Lists the ad SDK channels as constants, undefined first.
 */
package com.pritatec.sdk.open.control;

///@remark 广告SDK
public enum  OptionChannel {
     undefined,
     miliweb,
     milimsg,
     bytedance,
     yomob,
     shenqi,
     gudaoppo,
     gudavivo,
     xidong,
    hmedia,
    juhe,
    du
}
