package com.pritatec.sdk.control;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.pritatec.sdk.AdResult;
import com.pritatec.sdk.GudaControl;
import com.pritatec.sdk.MiliControl;
import com.pritatec.sdk.Utils;
import com.pritatec.sdk.open.control.OptionChannel;
import com.pritatec.sdk.open.control.OptionDepend;
import com.pritatec.sdk.open.control.OptionType;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class Option {
    @JSONField()
    public OptionChannel channel = OptionChannel.undefined;  // 通道
    @JSONField()
    public OptionType type = OptionType.undefined;  // 类型
    @JSONField()
    public String id;   // 要跳转的支付场景或广告
    @JSONField()
    public String pay_title;      // 标题
    @JSONField()
    public String pay_desc;     // 内容
    @JSONField()
    public boolean fullclick = false;    // 误触
    @JSONField()
    public boolean autoclick = false;    // 程序触发
    @JSONField()
    public String error;        // 错误信息
    @JSONField()
    public long delay;          // 延迟使用
    @JSONField()
    public OptionDepend depend = OptionDepend.undefined;
    @JSONField()
    public String value;
    @JSONField()
    public String enable;
    @JSONField()
    public String location;
    @JSONField()
    public String layout;
    @JSONField()
    public String extend;
    @JSONField()
    public Map<AdResult, Option> ad_option;

    @JSONField()
    public boolean loading = false;

    public String getValue(){
        return TextUtils.isEmpty(value) ? "" : value;
    }

    public String getError(){
        return TextUtils.isEmpty(error) ? "" : error;
    }

    /**
     * Returns the part of value before the first "|", e.g. "evt|{...}" gives "evt"; empty value
     * gives defaultKey.
     */
    public String getTraceKey(String defaultKey)
	{
        if ((TextUtils.isEmpty(value))) {
            return defaultKey;
        }

        return value.contains("|") ? value.split("\\|")[0] : value;
    }

    @SuppressWarnings("unchecked")
    public <T> T getTraceValue(T source)
	{
        // Only a Map with a "|" in value is rewritten; anything else comes back as the same
        // object.
        if (source instanceof Map && !TextUtils.isEmpty(value))
		{
                if (value.contains("|")) {
                    // the part after "|" maps original keys to renamed keys
                    JSONObject instance = JSON.parseObject(value.split("\\|")[1]);
                    Map<Object, Object> map = ((Map<Object, Object>)source);
                    Map<Object, Object> rst = new HashMap<>();
                    for (Object key : map.keySet())
					{
						Object o = map.get(key);
						// Keys absent from the mapping keep their name; two keys renamed alike
						// collapse into one entry.
						key = instance.containsKey(key) ? instance.get(key) : key;
						rst.put(key, o);
					}

                    return ((T)rst);
                }
        }

        return source;
    }

    public String getRedirectId() {
        return getValue();
    }

    public String getAdId()
	{
        // value is a comma list picked at random; an empty value yields "".
        String[] array = getValue().split(",");
        return array[new Random().nextInt(array.length)];
    }

    /**
     * enable is a flag string cycled by index, e.g. "10" with index 3 reads '0' and gives false;
     * empty enable means enabled.
     */
    public boolean isEnableChecked(int index)
	{
        return TextUtils.isEmpty(enable) ? true : '1' == enable.toCharArray()[index % enable.toCharArray().length];
    }

    public boolean isLocationEnabled()
	{
        // Empty location means enabled; otherwise the lookup defaults to true.
        return TextUtils.isEmpty(location) ? true : GudaControl.GetInstance(MiliControl.context).isLocationEnabled(location, true);
    }

    public String getLayout()
	{
		if (TextUtils.isEmpty(layout)) {
			return "";
		}

		String[] arr = layout.split(",");
        return arr[new Random().nextInt(arr.length)];
    }

    public boolean isFullclick() {
        return fullclick;
    }

    /**
     * A non-empty error also counts as loading.
     */
    public boolean isLoading() {
        return loading || !TextUtils.isEmpty(error);
    }

    public boolean hasAdOption() {
        return ad_option != null && ad_option.size() > 0;
    }

    /**
     * Null when there is no map or no entry for result.
     */
    public Option getAdOption(AdResult result) {
        return hasAdOption() && ad_option.containsKey(result) ? ad_option.get(result) : null;
    }

	/**
	 * Non-pay types give 0; an unparsable value also gives 0.
	 */
	public int getPayValue()
	{
		if (type != OptionType.pay) {
			return 0;
		}

		return Utils.TryParse(value, 0).intValue();
	}
}
