/** Stand-in for ByteDance's TTRewardVideoActivity: a plain activity the project subclasses. */
package com.bytedance.sdk.openadsdk.activity;

import android.app.Activity;

public class TTRewardVideoActivity extends Activity {
}
