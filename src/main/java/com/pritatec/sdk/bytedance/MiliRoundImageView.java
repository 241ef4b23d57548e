/*
 * Image view that subclasses the imported RoundImageView under its own name. Its three
 * constructors cover creation from code, from XML attributes, and with a default style attribute,
 * and each forwards its arguments unchanged to the parent.
 */
package com.pritatec.sdk.bytedance;

import android.content.Context;
import android.util.AttributeSet;

import com.bytedance.sdk.openadsdk.core.widget.RoundImageView;

/**
 * 穿山甲：继承于如下本体加以区别
 * com.bytedance.sdk.openadsdk.core.widget.RoundImageView
 */
public class MiliRoundImageView extends RoundImageView {
    public MiliRoundImageView(Context context) {
        super(context);
    }

    public MiliRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MiliRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
