/*
 * Subclass of MiliBinderPoolService with no members of its own.
 */
package com.pritatec.sdk.bytedance;

public class IBinderService extends  MiliBinderPoolService{
}
