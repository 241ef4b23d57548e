/*
 * A WebView whose measure pass ignores its content size and takes the size its parent's measure
 * specs allow.
 */
package com.garvaren.v;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class MyWeb extends WebView{

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    // getDefaultSize returns the spec size for AT_MOST and EXACTLY, and 0 for UNSPECIFIED. For
	    // example, AT_MOST 800 yields 800.
	    int width = getDefaultSize(0, widthMeasureSpec);   
	    int height = getDefaultSize(0, heightMeasureSpec);   
	    
	    setMeasuredDimension(width, height);
	    
	}
	
	public MyWeb(Context context, AttributeSet attrs, int defStyle) {   
	    super(context, attrs, defStyle);
	}   
	
	public MyWeb(Context context, AttributeSet attrs) {   
	    super(context, attrs);
	}   
	
	public MyWeb(Context context) {   
	    super(context);
	}

}
