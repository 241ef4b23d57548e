/*
 * Base for a callback that takes no arguments and returns nothing.
 */
package com.pritatec.core.type;

public abstract class Action {
	public abstract void act();
}
