/*
 * Names trace event kinds and parses strings into them, with undefined as fallback.
 */
package com.pritatec.sdk.open.control;

///@remark 埋点类型扩展
public enum OptionTraceType {
    undefined,

    trace_level_start,
    trace_level_end,
    trace_level_fail,

    trace_server_id,
    trace_server_name,

    trace_role_name,
    trace_role_level;

    public static OptionTraceType TryParser(String inputString){
        OptionTraceType result = undefined;
        try {
            // valueOf needs the exact constant name, so unknown or null input throws and undefined
            // is returned.
            result = OptionTraceType.valueOf(inputString);
        }catch (Exception ex){

        }

        return result;
    }
}
