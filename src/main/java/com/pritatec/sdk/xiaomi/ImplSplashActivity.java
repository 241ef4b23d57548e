/*
 * Splash screen that tells its base class, through getMainActivity, to use MainActivity as the
 * main activity.
 */
package com.pritatec.sdk.xiaomi;

import android.app.Activity;

import com.pritatec.sdk.BaseSplashActivity;

public class ImplSplashActivity extends BaseSplashActivity {

    @Override
    protected Class<? extends Activity> getMainActivity() {
        return MainActivity.class;
    }
}
