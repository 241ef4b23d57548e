/*
 * Subclass of MiliSSWebView whose three constructors only forward to the matching superclass
 * constructors.
 */
package com.pritatec.sdk.bytedance;

import android.content.Context;
import android.util.AttributeSet;

public class IWebView extends   MiliSSWebView{
    public IWebView(Context context) {
        super(context);
    }

    public IWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
