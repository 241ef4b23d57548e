/*
 * Callback taking untyped varargs and returning T. GetReturnType recovers T from the direct
 * subclass's superclass declaration.
 */
package com.pritatec.core.type;

import java.lang.reflect.ParameterizedType;

//N个回调参数,需手动转型
public abstract class CallbackN<T>{
	public abstract  T call(Object... params);
	public Class<T> GetReturnType(){
		ParameterizedType t = (ParameterizedType)getClass().getGenericSuperclass();		
		return (Class<T>)t.getActualTypeArguments()[0];
	}
}
