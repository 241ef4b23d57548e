package com.pritatec.sdk.bytedance;

import static org.junit.Assert.*;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.util.AttributeSet;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class LibraryJobsTest {
    /** The manifest's ByteDance activities (5), providers (2), service (1) and the two views are created as Android does. */
    @Test
    public void manifestComponentsAndViewsAreCreated() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // Each array is filled only when its flag is given. A missing flag leaves the array null
        // and its loop throws.
        PackageInfo pi = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 1 | 4 | 8); // activities, services, providers
        int n = 0;
        // Only .bytedance. activities and services count, while every provider counts, so any
        // added provider changes the 8.
        for (ComponentInfo i : pi.activities) if (i.name.contains(".bytedance.")) {
            Robolectric.buildActivity(Class.forName(i.name).asSubclass(Activity.class)).setup();
            n++;
        }
        for (ComponentInfo i : pi.services) if (i.name.contains(".bytedance.")) {
            Robolectric.buildService(Class.forName(i.name).asSubclass(Service.class)).create();
            n++;
        }
        for (android.content.pm.ProviderInfo p : pi.providers) {
            // Getting the local provider under its authority proves Android created that class.
            // The client is closed after each check.
            try (ContentProviderClient client = ctx.getContentResolver().acquireContentProviderClient(p.authority)) {
                assertEquals(p.name, client.getLocalContentProvider().getClass().getName());
            }
            n++;
        }
        assertEquals(8, n);
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.contentDescription, "cd").build();
        // Each view needs the constructors inflation uses, and the attributes must reach View.
        for (Class<?> c : new Class<?>[]{IWebView.class, IImageView.class}) {
            c.getConstructor(Context.class).newInstance(ctx);
            assertEquals("cd", ((View) c.getConstructor(Context.class, AttributeSet.class).newInstance(ctx, attrs)).getContentDescription());
            assertEquals("cd", ((View) c.getConstructor(Context.class, AttributeSet.class, int.class).newInstance(ctx, attrs, 0)).getContentDescription());
        }
    }
}
