package com.pritatec.sdk;

/**
 * States an ad can report, from creation through close or error.
 */
public enum AdResult {
    undefined, //未知状态
    open, //广告展示
    close, //广告关闭
    error, //广告加载出错
    click, //广告被点击
    complete, //广告观看结束
    create, //广告初始化
    loaded, //广告加载完成
}
