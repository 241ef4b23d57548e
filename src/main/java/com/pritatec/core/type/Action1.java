/*
 * One-argument callback. GetActType reads T from the subclass's declared generic superclass.
 */
package com.pritatec.core.type;

import java.lang.reflect.ParameterizedType;

//回调无返回值
public abstract class Action1<T> {
	public abstract void act(T param);
	public Class<T> GetActType(){
		// This requires a direct subclass, such as an anonymous class, that names T concretely.
		ParameterizedType t = (ParameterizedType)getClass().getGenericSuperclass();		
		return (Class<T>)t.getActualTypeArguments()[0];
	}
}
