/*
 * Subclass of MiliTTFileProvider that adds no members or behaviour.
 */
package com.pritatec.sdk.bytedance;

public class IFileProvider extends MiliTTFileProvider{
}
