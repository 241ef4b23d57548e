/*
 * Puts the base main activity in this package so that MainActivity can extend it; it adds nothing
 * to its parent.
 */
package com.pritatec.sdk.xiaomi;

import com.pritatec.sdk.BaseMainActivity;

public class ImplMainActivity extends BaseMainActivity {
}
