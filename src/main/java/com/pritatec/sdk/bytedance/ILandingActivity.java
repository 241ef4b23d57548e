/*
 * Subclass of MiliTTLandingPageActivity that adds no members or behaviour.
 */
package com.pritatec.sdk.bytedance;

public class ILandingActivity extends MiliTTLandingPageActivity{
}
