/*
 * Callback that takes any number of untyped arguments, which each implementation must cast itself.
 */
package com.pritatec.core.type;

//回调无返回值,N个参数，需手动转换
public abstract class ActionN {
	public abstract void act(Object... params);
}
