/*
 * Subclass of MiliRoundImageView that adds only constructors. Each of the three passes its
 * arguments unchanged to the matching superclass constructor.
 */
package com.pritatec.sdk.bytedance;

import android.content.Context;
import android.util.AttributeSet;

public class IImageView extends MiliRoundImageView{
    public IImageView(Context context) {
        super(context);
    }

    public IImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
