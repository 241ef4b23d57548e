/*
 * Connects the SDK's handler lifecycle to the Umeng game analytics SDK. It initializes Umeng with
 * a configured app key and channel, and forwards pause and resume for session timing. Custom trace
 * events become level, player-level or plain Umeng events.
 */
package com.pritatec.sdk.umeng;

import android.text.TextUtils;
import android.util.Log;

import com.pritatec.core.type.Action1;
import com.pritatec.sdk.MiliLog;
import com.pritatec.sdk.Utils;
import com.pritatec.sdk.control.BaseHandler;
import com.pritatec.sdk.control.Config;
import com.pritatec.sdk.open.control.OptionTraceType;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

public class UmengControlHandler extends BaseHandler {

	@Override
	public void onInit(Action1<Boolean> callback) {
		String appKey = Config.GetInstance(getContext()).getCustom("umeng.app_key", "");
		String channel = Utils.GetResString(getContext(), "mili_string_log_channel");
		UMConfigure.setLogEnabled(MiliLog.DEBUG);
		UMConfigure.init(getActivity(), appKey, channel, 1, null);
		UMGameAgent.init(getActivity());
		// Manual page mode turns off Umeng's automatic activity page tracking.
		UMGameAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
		if (MiliLog.DEBUG) {
			Log.d("UMConfigure", String.format("--->pid:%s info:%s",
					UMConfigure.getUMIDString(getActivity()),
					TextUtils.join(",", UMConfigure.getTestDeviceInfo(getActivity()))));
		}
		// The base handler runs last, after both Umeng init calls have returned.
		super.onInit(callback);
	}



	@Override
	public void onPause() {
		super.onPause();
		UMGameAgent.onPause(getActivity());
	}

	@Override
	public void onResume() {
		super.onResume();
		UMGameAgent.onResume(getActivity());
	}

	@Override
	public void eventTraceCustom(String key, String value) {
		// The parsed key picks the branch. Level keys use value as the level name, and any key not
		// matched is sent as a custom Umeng event.
		OptionTraceType type = OptionTraceType.TryParser(key);
		MiliLog.d("eventTraceCustom=>{type:%s,key:%s,value:%s}", type, key, value);
		switch (type) {
			case trace_level_start:
				UMGameAgent.startLevel(value);
				break;
			case trace_level_end:
				UMGameAgent.finishLevel(value);
				break;
			case trace_level_fail:
				UMGameAgent.failLevel(value);
				break;
			case trace_role_level:
				// The value must be a decimal integer string such as "12"; anything else makes new
				// Integer throw NumberFormatException out of this method.
				UMGameAgent.setPlayerLevel(new Integer(value));
				break;
			default:
				// A null or empty value sends a key-only event rather than an event with an empty
				// label.
				if (TextUtils.isEmpty(value)) {
					UMGameAgent.onEvent(getActivity(), key);
				} else {
					UMGameAgent.onEvent(getActivity(), key, value);
				}
				break;
		}
	}

	@Override
	public void eventTraceCustom(String key, Map value) {
		MiliLog.d("eventTraceCustom=>{%s:%s}", key, value);
		if (value == null) {
			UMGameAgent.onEvent(getActivity(), key);
		} else {
			// Keys and values are turned into strings for Umeng, e.g. {level=3, win=true} becomes
			// {"level":"3","win":"true"}. A null value becomes "null", while a null key throws on
			// toString.
			Map<String, String> mapValue = new HashMap<>();
			for (Object k : value.keySet()) {
				mapValue.put(k.toString(), String.valueOf(value.get(k)));
			}
			UMGameAgent.onEvent(getActivity(), key, mapValue);
		}
	}
}
