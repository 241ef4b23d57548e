/*
 * JSON-bound holder for the "xiaomi" custom config section; its field supplies the app id passed
 * to MimoSdk.init.
 */
package com.pritatec.sdk.xiaomi;

import com.alibaba.fastjson.annotation.JSONField;

public class XiaomiConfig {
    @JSONField()
    public String app_id;
}
