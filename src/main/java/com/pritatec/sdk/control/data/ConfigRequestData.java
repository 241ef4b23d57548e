package com.pritatec.sdk.control.data;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Field names are the JSON keys sent in the config request.
 */
public class ConfigRequestData {
    @JSONField()
    public String gameName;
    @JSONField()
    public String gameVersion;
    @JSONField()
    public String gameChannel;
    @JSONField()
    public String equipmentName;
    @JSONField()
    public String macName;
}
