/*
 * Forwards each lifecycle step, activity result and permission result to the MiliControl
 * singleton. It fires the banner event on creation and finishes at once if MiliControl is not
 * initialized. A back-key release runs the callback from getBackExitCallback, which finishes the
 * activity unless a subclass returns another. While the activity is resumed, HeartTick counts
 * seconds on the UI thread, fires the launchertask_N and installtask_N events that MiliControl
 * reports visible, and saves the time since install through Utils storage.
 */
package com.pritatec.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.pritatec.core.type.Action1;

public class ImplBaseMainActivity extends OriginMainActivity {

    public static final String AD_BANNER_ID_KEY = "banner";

    /**
     * Finishes only on true; dispatchKeyEvent always passes true.
     */
    private     Action1<Boolean> backExitCallback = new Action1<Boolean>() {
        @Override
        public void act(Boolean data) {
            if (data) {
                finish();
            }
        }
    };

    private HeartTick heartTick;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MiliControl.GetInstance(this).onCreate(savedInstanceState);
        MiliControl.GetInstance(this).event(AD_BANNER_ID_KEY);

        heartTick = new HeartTick();

        if(!MiliControl.GetInstance(this).isInitialized){
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MiliControl.GetInstance(this).onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        heartTick.onPause();
        MiliControl.GetInstance(this).onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MiliControl.GetInstance(this).onResume();
        heartTick.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MiliControl.GetInstance(this).onStop();
    }

    protected Action1<Boolean> getBackExitCallback(){
        return backExitCallback;
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            switch (event.getAction()) {
                case KeyEvent.ACTION_UP:
                    getBackExitCallback().act(true);
            }
            // Both the press and the release of the back key return false here without reaching
            // super, so the default back handling never runs; only the release finishes.
            return false;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MiliControl.GetInstance(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MiliControl.GetInstance(this).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public class HeartTick implements Runnable{
        private final long tickDelta = 1000;
        private final long tick = 1;
        private Handler uiHandler = new Handler();
        private long tickFromLauncher;
        private long tickFromInstall;

        private boolean isFrozen = true;

        @Override
        public void run() {
            // Posting the next run first keeps the one-second loop going until onPause removes it.
            uiHandler.postDelayed(this, tickDelta);//1s tick
            // tickFromLauncher restarts at 0 with each new activity, while tickFromInstall carries
            // on from storage in onResume.
            tickFromLauncher += tick;
            tickFromInstall += tick;
            // On the 30th tick the key is "launchertask_30", and the event fires only if
            // MiliControl reports it visible.
            String launcherTask = "launchertask_" + tickFromLauncher;
            if (MiliControl.GetInstance(ImplBaseMainActivity.this).isVisible(launcherTask)) {
                MiliControl.GetInstance(ImplBaseMainActivity.this).event(launcherTask);
            }
            String installTask = "installtask_" + tickFromInstall;
            if (MiliControl.GetInstance(ImplBaseMainActivity.this).isVisible(installTask)) {
                MiliControl.GetInstance(ImplBaseMainActivity.this).event(installTask);
            }
            //每60个tick,存储一次安装后时间
            if (tickFromLauncher % 60 == 0) {
                Utils.SetStorage(ImplBaseMainActivity.this.getApplicationContext(), "mili_time_from_install", tickFromInstall);
            }
        }

        public void onResume() {
            // Reloads the stored install time, passing the in-memory count as the default
            // argument.
            tickFromInstall = Utils.GetStorage(ImplBaseMainActivity.this.getApplicationContext(), "mili_time_from_install", tickFromInstall);
            // isFrozen starts true, so the first onResume starts the ticker, as does every resume
            // that follows an onPause; the first tick comes one second later.
            if (isFrozen) {
                isFrozen = false;
                uiHandler.postDelayed(this, tickDelta);
            }
        }

        public void onPause() {
            // Saved before the loop stops, so the next onResume reloads the count reached here.
            Utils.SetStorage(ImplBaseMainActivity.this.getApplicationContext(), "mili_time_from_install", tickFromInstall);
            uiHandler.removeCallbacks(this);
            isFrozen = true;
        }
    }

}
