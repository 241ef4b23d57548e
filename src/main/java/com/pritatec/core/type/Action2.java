/*
 * Two-argument callback. GetActType1 and GetActType2 read type arguments 0 and 1 from the
 * subclass's superclass declaration. For example, new Action2<String,Integer>(){...} gives String
 * and Integer.
 */
package com.pritatec.core.type;

import java.lang.reflect.ParameterizedType;

//回调无返回值,参数T1 T2
public abstract class Action2<T1, T2>{
	public abstract void act(T1 param1, T2 param2);
	public Class<T1> GetActType1(){
		ParameterizedType t = (ParameterizedType)getClass().getGenericSuperclass();		
		return (Class<T1>)t.getActualTypeArguments()[0];
	}
	public Class<T2> GetActType2(){
		ParameterizedType t = (ParameterizedType)getClass().getGenericSuperclass();		
		return (Class<T2>)t.getActualTypeArguments()[1];
	}
}
