/*
 * No-argument callback returning T. GetReturnType reads T from the direct subclass's superclass
 * declaration.
 */
package com.pritatec.core.type;

import java.lang.reflect.ParameterizedType;

//无参数回调
public abstract class Callback<T>{
	public abstract T call();
	public Class<T> GetReturnType(){
		ParameterizedType t = (ParameterizedType)getClass().getGenericSuperclass();		
		return (Class<T>)t.getActualTypeArguments()[0];
	}
}
