/** Stand-in for ByteDance's TTDelegateActivity: a plain activity the project subclasses. */
package com.bytedance.sdk.openadsdk.activity;

import android.app.Activity;

public class TTDelegateActivity extends Activity {
}
