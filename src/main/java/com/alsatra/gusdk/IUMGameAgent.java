/*
 * Static statistics hooks for player data whose bodies are all empty, so calling init,
 * setDebugMode, onResume, onPause or pay has no effect.
 */
package com.alsatra.gusdk;

import android.content.Context;

/***
 * 用于统计玩家数据的接口（空实现）
 */
public class IUMGameAgent {
	//初始化统计模块，建议在调用其他统计接口前先调用本接口

	public static void init(Context context){}

	public static void setDebugMode(boolean debugMode){}
			
	//在Activity的Resume、Pause时调用的统计数据接口
	public static void onResume(Context context) {}
	public static void onPause(Context context) {}
	
	//道具购买：玩家花费的money、获得的币数量及来源
	public static void pay(double moneyCount, double coinAmount, int source) {}
}
