/*
 * Callback taking T1 and returning T. Both type accessors read the direct subclass's declared type
 * arguments.
 */
package com.pritatec.core.type;

import java.lang.reflect.ParameterizedType;

//有一个回调函数参数
public abstract class Callback1<T,T1>{
	public abstract  T call(T1 param);
	public Class<T> GetReturnType(){
		ParameterizedType t = (ParameterizedType)getClass().getGenericSuperclass();		
		return (Class<T>)t.getActualTypeArguments()[0];
	}
	
	/**
	 * Index 1 is used because index 0 holds the return type T. For Callback1<Boolean,String>, this
	 * returns String.
	 */
	public Class<T1> GetCallType1(){
		ParameterizedType t = (ParameterizedType)getClass().getGenericSuperclass();		
		return (Class<T1>)t.getActualTypeArguments()[1];
	}
}
