/*
 * Subclass of MiliTTVideoLandingPageActivity that adds no members or behaviour.
 */
package com.pritatec.sdk.bytedance;

public class IVideoLandingActivity extends MiliTTVideoLandingPageActivity{
}
