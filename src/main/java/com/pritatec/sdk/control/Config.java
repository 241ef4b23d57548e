/*
 * Holds the SDK control configuration as a lazily created singleton. GetInstance first loads
 * control_config_<channel>.json from assets, and UpdateNetConfig can later replace that config
 * with one fetched over HTTP. Both paths go through SetInstance, which indexes events and their
 * options by id and sets MiliLog.DEBUG from the customs. Callers read event options through
 * getOptions and free-form settings through getCustom, which walks dotted keys into the customs
 * JSON.
 */
package com.pritatec.sdk.control;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;
import com.pritatec.core.type.Action1;
import com.pritatec.core.type.Action2;
import com.pritatec.sdk.MiliLog;
import com.pritatec.sdk.R;
import com.pritatec.sdk.Utils;
import com.pritatec.sdk.control.data.ConfigRequestData;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * 配置相关
 */
public class Config {

    private static Config mInstance;

    @JSONField public Event[] events = new Event[0];
    @JSONField public JSONObject customs;

    private Map<String, Event> eventMap;
    private Map<String, Option> optionMap;

    private Option[] emptyOptions = new Option[0];

    /**
     * After the first call mInstance is never null, because SetInstance substitutes a default
     * Config when loading fails.
     */
    public static Config GetInstance(Context context) {
        if( mInstance == null ){
            LoadLocalConfig(context);
        }
        return mInstance;
    }

    /**
     * 设置修改实例操作（仅限config初始化使用）
     * @param config 配置，为空时使用默认配置
     * @param isnet 是否来自网络配置
     */
    private static void SetInstance(Config config, boolean isnet) {
        if( config == null ){
            config = new Config();
        }
        mInstance = config;

        mInstance.eventMap = new HashMap<String, Event>();
        mInstance.optionMap = new HashMap<String, Option>();
        // Duplicate event or option ids overwrite earlier ones, so the last occurrence wins;
        // options with an empty id are left out of optionMap.
        for (Event e : mInstance.events){
            mInstance.eventMap.put(e.id, e);
            for(Option p : e.options){
                if( !TextUtils.isEmpty(p.id) ) {
                    mInstance.optionMap.put(p.id, p);
                }
            }
        }

        // 初始化应用日志级别
        MiliLog.DEBUG = mInstance.getCustom("mili_sdk_log_debug", false);
        if( MiliLog.DEBUG ){
            MiliLog.d("config[net:%s]=>" + JSON.toJSONString(mInstance, false), isnet);
        }
    }

    private static void LoadLocalConfig(Context context){
        Config _instance = null;
        try{
            // The channel string resource picks the asset, e.g. channel abc reads
            // control_config_abc.json; any read or parse error leaves _instance null.
            String file = Utils.Format("control_config_{0}.json", Utils.GetResString(context, "mili_string_log_channel"));
            InputStream inStream = context.getAssets().open(file);
            byte[] buffer = new byte[inStream.available()];
            inStream.read(buffer);
            inStream.close();
            String json = new String(buffer, "utf8");
            _instance = JSON.parseObject(json, Config.class);
        }catch (Exception e){
            MiliLog.e("config init local fail.", e);
        }
        SetInstance(_instance, false);
    }
    public static void UpdateNetConfig(final Context context, final Action1<Boolean> callback){
        String url = Utils.GetResString(context, R.string.mili_string_control_url);
        ConfigRequestData data = new ConfigRequestData();
        data.gameName = Utils.GetAppName(context);
        data.gameVersion = Utils.GetVersionName(context);
        data.gameChannel = Utils.GetResString(context, "mili_string_log_channel");
        data.equipmentName = Utils.GetDeviceModel();
        data.macName = Utils.GetMacAddress(context);
        // On success the fetched Config replaces the current one. The callback gets true either
        // way, so it signals completion, not success.
        Utils.HttpJsonPost(url, data, new Action2<Boolean, Config>() { public void act(Boolean ret, Config data) {
            if( ret ){
                SetInstance(data, true);
            }
            if( callback != null ){
                callback.act(true);
            }
        }});
    }

    public <T> T getCustom(String key, Class<T> cls) {
        return getCustom(key, cls,null);
    }

    /**
     * The default's runtime class is the target type, so getCustom(key, false) reads a Boolean and
     * returns false when the key is missing.
     */
    public <T> T getCustom(String key, T defVar) {
        return getCustom(key, defVar == null ? null : (Class<T>) defVar.getClass(), defVar);
    }

    private <T> T getCustom(String key, Class<T> cls, T defVar) {
        try{
            // 以"."分隔的多级键，逐级进入customs
            String[] _keys = key.split("\\.");
            // Example: miliaccount.host splits into two parts, so _len is 1; the loop steps into
            // customs.miliaccount, and host is read there. A key without dots reads customs
            // directly, and a missing level returns the default.
            int _len = _keys.length - 1;
            JSONObject _level = customs;
            int i = 0;
            while( _level != null && i < _len ){
                _level = _level.getJSONObject(_keys[i]);
                i++;
            }
            String _key = _keys[i];
            if( _level != null && _level.containsKey(_key) ){
                defVar = _level.getObject(_key, cls);
            }
        }catch (Exception e){
            MiliLog.w(e, "can not found custom key:" + key);
        }
        return defVar;
    }

    /**
     * Muted or unknown events yield the shared empty array; otherwise the event's own array is
     * returned, not a copy.
     */
    public Option[] getOptions(String eventid){
        Event event = getEvent(eventid);
        if( event == null || event.mute ){
            return emptyOptions;
        }
        return event.options;
    }
    public Event getEvent(String eventid){
        return eventMap != null && eventMap.containsKey(eventid) ? eventMap.get(eventid) : null;
    }

}
