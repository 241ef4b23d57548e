/*
 * Config record for one event, mapped from JSON; when mute is set, Config.getOptions returns no
 * options for it.
 */
package com.pritatec.sdk.control;

import com.alibaba.fastjson.annotation.JSONField;

public class Event {
    @JSONField public String id;
    @JSONField public boolean visible = true;
    @JSONField public boolean mute = false;
    @JSONField public Option[] options = new Option[0];
}
