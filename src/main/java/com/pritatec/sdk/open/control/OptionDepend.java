/*
 * Three-valued dependency flag: undefined alongside yes and no.
 */
package com.pritatec.sdk.open.control;

///@remark 依赖类型
public enum OptionDepend  {
     undefined,
     yes,
     no
}
