package com.miui.zeus.mimo.sdk.popup;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PopupFrameTest {

    private static void show(PopupFrame popup, Activity activity) {
        // Gravity.TOP and offsets 10, 20 are passed here, yet the layout params come out CENTER at
        // 0, 0.
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP, 10, 20);
        shadowOf(getMainLooper()).idle();
        assertTrue(popup.isShowing());
    }

    /** Shows full screen at the centre; listener hears show and dismiss; dismiss and cancel close it. */
    @Test
    public void showsCentredAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PopupFrame popup = new PopupFrame(activity);
        StringBuilder heard = new StringBuilder();
        popup.setListener(new PopupFrame.PopupListener() {
            public void onDismiss(PopupFrame p) { heard.append("dismiss "); }
            public void onShow(PopupFrame p) { heard.append("show "); }
        });
        popup.setAnchor(new View(activity));
        show(popup, activity);
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) popup.getRootView().getLayoutParams();
        // -1 is MATCH_PARENT, so the popup fills the window whatever position was asked for.
        assertEquals(Arrays.asList(Gravity.CENTER, 0, 0, -1, -1), Arrays.asList(lp.gravity, lp.x, lp.y, lp.width, lp.height));
        popup.dismiss();
        shadowOf(getMainLooper()).idle();
        assertFalse(popup.isShowing());
        assertEquals("show dismiss ", heard.toString());

        show(popup, activity);
        // cancel closes like dismiss: the listener still hears dismiss, and the popup is left with
        // no child views.
        popup.cancel();
        shadowOf(getMainLooper()).idle();
        assertFalse(popup.isShowing());
        assertEquals(0, popup.getChildCount());
        assertEquals("show dismiss show dismiss ", heard.toString());
    }
}
