/*
 * Lets Unity scripts show ads, ask whether an ad position is enabled and log events through the
 * MiliControl singleton, and puts a press-twice guard in front of the parent's back-key exit.
 */
package com.pritatec.sdk;

import android.view.KeyEvent;
import android.widget.Toast;

import com.pritatec.core.type.Action1;
import com.pritatec.sdk.open.LogEventMap;
import com.unity3d.player.UnityPlayer;

public class BaseMainActivity extends ImplBaseMainActivity {

    public void unityShowAd(final String position, final String objName, final String funName) {
        MiliControl.GetInstance(this).event(position, new Action1<Boolean>() {
            @Override
            public void act(Boolean closed) {
                // The reply is the position and a flag, for example "reward|0" when the callback
                // gets true and "reward|1" when it gets false.
                String format = String.format("%s|%d", position, closed ? 0 : 1);
                UnityPlayer.UnitySendMessage(objName, funName, format);
            }
        });
    }

    public boolean unityIsEnabledAd(final String position) {
        return MiliControl.GetInstance(this).isVisible(position);
    }

    public LogEventMap unityLogEventMap() {
        return new LogEventMap();
    }

    public void unityLogEvent(String key, String value) {
        MiliControl.GetInstance(this).event(key, value);
    }

    public void unityLogEvent(String msg, LogEventMap map) {
        MiliControl.GetInstance(this).event(msg, map.toMap());
    }

    private long exitTime = 0;

    public boolean dispatchKeyEvent(KeyEvent event) {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)) {
            switch (event.getAction()) {
                case KeyEvent.ACTION_UP:
                    long currentTime = System.currentTimeMillis();
                    // A release at 10000 ms opens a window until 13000 ms and only shows the
                    // toast; a release at 12000 ms then reaches the parent, which finishes the
                    // activity.
                    if (currentTime > exitTime) {
                        exitTime = currentTime + 3000;
                        Toast.makeText(getApplicationContext(), "再次点击退出游戏", Toast.LENGTH_SHORT).show();
                        return false;
                    }
            }
        }
        return super.dispatchKeyEvent(event);
    }

}
