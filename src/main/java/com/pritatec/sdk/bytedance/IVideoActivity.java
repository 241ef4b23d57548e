/*
 * Subclass of MiliTTFullScreenVideoActivity that adds no members or behaviour.
 */
package com.pritatec.sdk.bytedance;

public class IVideoActivity extends MiliTTFullScreenVideoActivity{
}
