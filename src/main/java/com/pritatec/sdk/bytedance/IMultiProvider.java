/*
 * Subclass of MiliTTMultiProvider that adds no members or behaviour.
 */
package com.pritatec.sdk.bytedance;

public class IMultiProvider extends MiliTTMultiProvider{
}
