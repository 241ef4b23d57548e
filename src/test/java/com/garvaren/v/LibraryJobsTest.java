package com.garvaren.v;

import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.*;

import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class LibraryJobsTest {
    /** MyWeb takes the size its parent offers (EXACTLY, AT_MOST); UNSPECIFIED gives 0. */
    @Test
    public void measuresToOfferedSize() {
        MyWeb web = new MyWeb(RuntimeEnvironment.getApplication());
        // Under AT_MOST the height still takes the full 200 offered.
        web.measure(makeMeasureSpec(300, MeasureSpec.EXACTLY), makeMeasureSpec(200, MeasureSpec.AT_MOST));
        assertEquals(300, web.getMeasuredWidth());
        assertEquals(200, web.getMeasuredHeight());
        // UNSPECIFIED offers no size, so both dimensions fall to 0 rather than the spec's 300 and
        // 200.
        web.measure(makeMeasureSpec(300, MeasureSpec.UNSPECIFIED), makeMeasureSpec(200, MeasureSpec.UNSPECIFIED));
        assertEquals(0, web.getMeasuredWidth());
        assertEquals(0, web.getMeasuredHeight());
    }
}
