package com.pritatec.sdk.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class LibraryJobsTest {
    /** Imei, imsi, iccid; fallbacks for a null id, a refused permission, a null context. */
    @Test
    public void readsImeiImsiIccid() {
        Context ctx = RuntimeEnvironment.getApplication();
        ShadowTelephonyManager tm = shadowOf(ctx.getSystemService(TelephonyManager.class));
        tm.setDeviceId("861234567890123");
        tm.setSubscriberId("460001234567890");
        tm.setSimSerialNumber("89860012345678901234");
        assertEquals("861234567890123", TelephonyUtils.getImei(ctx));
        assertEquals("460001234567890", TelephonyUtils.getImsi(ctx));
        assertEquals("89860012345678901234", TelephonyUtils.getIccid(ctx));
        tm.setDeviceId(null);
        // A null device id gives the fallback spelled exactly as "UnknowIMEI".
        assertEquals("UnknowIMEI", TelephonyUtils.getImei(ctx));
        tm.setReadPhoneStatePermission(false);
        assertEquals("UnknowIMEI", TelephonyUtils.getImei(ctx));
        // Without permission, each method falls back differently: IMEI gives "UnknowIMEI", IMSI
        // gives "" and ICCID gives "iccid".
        assertEquals("", TelephonyUtils.getImsi(ctx));
        assertEquals("iccid", TelephonyUtils.getIccid(ctx));
        // A null context gives null, not a fallback.
        assertNull(TelephonyUtils.getImei(null));
    }
}
