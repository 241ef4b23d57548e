/*
 * Holds the floating-ad options read from JSON: a comma-separated url list, a layout gravity,
 * margin fractions of the parent, and a size in dp.
 */
package com.pritatec.sdk.web;

import com.alibaba.fastjson.annotation.JSONField;

public class OptionValueEntity {
    @JSONField
    public String url = "";
    @JSONField
    public int gravity;
    @JSONField
    public float top;
    @JSONField
    public float left;
    @JSONField
    public float bottom;
    @JSONField
    public float right;
    @JSONField
    public float width;
    @JSONField
    public float height;
}
