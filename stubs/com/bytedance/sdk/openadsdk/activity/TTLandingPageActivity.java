/** Stand-in for ByteDance's TTLandingPageActivity: a plain activity the project subclasses. */
package com.bytedance.sdk.openadsdk.activity;

import android.app.Activity;

public class TTLandingPageActivity extends Activity {
}
