/*
 * Drives startup as a chain: permission check, network config update, MiliControl init, then the
 * splash ad, with each step started from the previous one's callback. When the splash callback
 * fires, the main activity from getMainActivity starts at once, or on the next onResume if the
 * splash is paused. The splash finishes either way.
 */
package com.pritatec.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.pritatec.core.type.Action1;
import com.pritatec.sdk.control.Config;

//启动页示例，可以在此基础上直接覆写
public class ImplBaseSplashActivity extends Activity {

    public static final String AD_SPLASH_ID_KEY = "splash";

    /**
     * Matched in onRequestPermissionsResult to resume the chain after the permission dialog.
     */
    public static int REQUEST_CODE_PERMISSION = 99;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.pritatec.sdk.base.R.layout.mili_layout_splash_root);

        String[] checkPermissions = MiliControl.GetInstance(this).getCheckPermissions();

        //检查权限 先 检查sdk需要的权限是否 都已经获得 （直接调用，若没有获得会弹出窗口使用户点选）
        if (!Utils.NeedRequestPermissions(this, REQUEST_CODE_PERMISSION, checkPermissions)) {
            onPermissionChecked();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MiliControl.GetInstance(this).onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The chain goes on whatever the user chose; grantResults is not checked.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            onPermissionChecked();
        }
    }

    // 权限选择
    protected void onPermissionChecked() {
        Config.UpdateNetConfig(this, new Action1<Boolean>() {
            @Override
            public void act(final Boolean data) {
                // Posts to the UI thread so onUpdateNetConfig and the later steps run there,
                // whichever thread delivered the result.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onUpdateNetConfig(data);
                    }
                });
            }
        });
    }

    // 更新网络设置
    protected void onUpdateNetConfig(Boolean data) {
        MiliControl.GetInstance(this).onInit(new Action1<Boolean>() {
            @Override
            public void act(Boolean data) {
                onInit(data);
            }
        });
    }

    // 初始化
    protected void onInit(Boolean data) {
        MiliControl.GetInstance(this).event(AD_SPLASH_ID_KEY, new Action1<Boolean>() {
            @Override
            public void act(Boolean data) {
                // Any splash result, true or false, leads to the launch.
                isSplashClosed = true;
                if (!isPaused) {
                    launchMainActivity();
                }
            }
        });
    }

    /**
     * Subclasses override this; with null the splash just finishes without starting anything.
     */
    protected Class<? extends Activity> getMainActivity() {
        return null;
    }

    private boolean isLaunched = false;

    private void launchMainActivity() {
        // Both the splash callback and onResume can reach here, so the flag makes the launch
        // happen once.
        if (isLaunched) {
            return;
        }
        isLaunched = true;
        Class<? extends Activity> mainActivity = getMainActivity();
        if (mainActivity != null) {
            startActivity(new Intent(this, mainActivity));
        }
        finish();
    }

    private boolean isPaused = false;

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
    }

    private boolean isSplashClosed = false;

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        if (isSplashClosed) {
            launchMainActivity();
        }
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_HOME:
            case KeyEvent.KEYCODE_BACK:
                // Back and Home key events return false without reaching super, so the default
                // handling for them never runs.
                return false;
        }
        return super.dispatchKeyEvent(event);
    }

}
