package com.pritatec.sdk.control.data;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * code is kept as a string, not a number.
 */
public class ConfigResponseData {
    @JSONField()
    public String code;
    @JSONField()
    public String msg;
}
