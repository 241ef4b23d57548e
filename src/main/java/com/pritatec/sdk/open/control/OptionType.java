/*
 * Lists the option kinds a caller can name (ad placements, trace events, account actions and
 * daily-limit checks) and groups some of them into three fixed arrays by category.
 */
package com.pritatec.sdk.open.control;

///@remark 选项类型（广告、埋点、账号等）
public enum  OptionType {
     /**
      * Declared first, so undefined has ordinal 0.
      */
     undefined,

     splash,                                                                         /// 开屏

     banner,                                                                         /// 横幅
     insert,                                                                         /// 插屏
     video,                                                                          /// 视频
     n_banner,                                                                       /// 消息流的原生横幅
     n_insert,                                                                       /// 消息流的原生插屏
     c_banner,                                                                       /// 贴天花板的原生横幅
     c_insert,                                                                       /// 贴天花板的原生插屏
     boat,                                                                           /// 浮窗
     c_boat,                                                                         /// 游戏内小浮窗
     reward,                                                                         /// 全屏视频

     exit,                                                                           /// 退出
     rater,                                                                         /// 评价
     redirect,                                                                       /// 转换
     hover,                                                                         /// 浮层

      trace,
     levelstart,
     levelend,
     levelfail,
     playerlevel,
     pay,

     login,
     bind,
     unbind,
     logout,

     prelogin,


    daily_max_check,
	daily_max_count,
    /**
     * The lone semicolon closes the constant list so the static arrays below can follow.
     */
    ;

    /**
     * Ad group: c_banner, c_insert, c_boat and exit through hover are left out, so loops over this
     * array skip them.
     */
    public static final OptionType[] ALL_TYPES_AD = {splash, banner, n_banner, insert, n_insert, video, boat, reward};

    /**
     * Log group: trace plus the level events; pay is not included.
     */
    public static final OptionType[] ALL_TYPES_LOG = {trace, levelstart, levelend, levelfail, playerlevel};

    /**
     * Account group, ordered unlike the declarations: prelogin first and unbind last.
     */
    public static final OptionType[] ALL_TYPES_ACCOUNT = {prelogin, login, logout, bind, unbind};
}
