/*
 * Subclass of MiliTTDelegateActivity that adds no members or behaviour.
 */
package com.pritatec.sdk.bytedance;

public class IDelegateActivity extends MiliTTDelegateActivity{
}
