/*
 * Receives a request's outcome as either a response string or an error text.
 */
package com.pritatec.sdk.utils;

public interface IResponseListener {
    void onSuccess(String response);

    void onError(String errorStr);
}
