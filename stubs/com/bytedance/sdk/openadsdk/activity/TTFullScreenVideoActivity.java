/** Stand-in for ByteDance's TTFullScreenVideoActivity: a plain activity the project subclasses. */
package com.bytedance.sdk.openadsdk.activity;

import android.app.Activity;

public class TTFullScreenVideoActivity extends Activity {
}
