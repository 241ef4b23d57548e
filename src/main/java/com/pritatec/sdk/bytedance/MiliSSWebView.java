/*
 * Web view that subclasses the imported SSWebView under its own name. Its three constructors cover
 * creation from code, from XML attributes, and with a default style attribute, and each forwards
 * unchanged to the parent.
 */
package com.pritatec.sdk.bytedance;

import android.content.Context;
import android.util.AttributeSet;

import com.bytedance.sdk.openadsdk.activity.SSWebView;

/**
 * 穿山甲：继承于如下本体加以区别
 * com.bytedance.sdk.openadsdk.activity.SSWebView
 */
public class MiliSSWebView extends SSWebView {
    public MiliSSWebView(Context context) {
        super(context);
    }

    public MiliSSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MiliSSWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
