/** Stand-in for ByteDance's TTVideoLandingPageActivity: a plain activity the project subclasses. */
package com.bytedance.sdk.openadsdk.activity;

import android.app.Activity;

public class TTVideoLandingPageActivity extends Activity {
}
