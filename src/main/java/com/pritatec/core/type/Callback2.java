/*
 * Callback taking T1 and T2 and returning T. The accessors read the direct subclass's type
 * arguments in declaration order: return type first, then the parameters.
 */
package com.pritatec.core.type;

import java.lang.reflect.ParameterizedType;

//有两个回调参数
public abstract class Callback2<T,T1,T2>{
	public abstract  T call(T1 param1, T2 param2);
	public Class<T> GetReturnType(){
		ParameterizedType t = (ParameterizedType)getClass().getGenericSuperclass();		
		return (Class<T>)t.getActualTypeArguments()[0];
	}
	
	/**
	 * The parameter types start at index 1 because index 0 is the return type.
	 */
	public Class<T1> GetCallType1(){
		ParameterizedType t = (ParameterizedType)getClass().getGenericSuperclass();		
		return (Class<T1>)t.getActualTypeArguments()[1];
	}
	
	/**
	 * For Callback2<Integer,String,Long>, this returns Long.
	 */
	public Class<T2> GetCallType2(){
		ParameterizedType t = (ParameterizedType)getClass().getGenericSuperclass();		
		return (Class<T2>)t.getActualTypeArguments()[2];
	}
}
