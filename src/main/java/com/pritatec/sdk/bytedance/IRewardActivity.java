/*
 * Subclass of MiliTTRewardVideoActivity that adds no members or behaviour.
 */
package com.pritatec.sdk.bytedance;

public class IRewardActivity extends MiliTTRewardVideoActivity{
}
