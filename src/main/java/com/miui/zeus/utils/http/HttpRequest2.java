/*
 * Holds an HTTP request's URL, method, headers and params, and splits the host and path out of the
 * URL once, at construction. create builds an instance and returns null instead of throwing when
 * the URL cannot be split. For GET, buildUrl then appends the params as a query string. The method
 * starts as GET, and headers and params start empty.
 */
package com.miui.zeus.utils.http;

import com.miui.zeus.log.LogUtil;
import com.miui.zeus.utils.url.QueryStrings;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper of an HTTP GET/POST request.
 */
public class HttpRequest2 {
    private static final String logTag = "HttpRequest";
    private HttpMethod method;
    private String host;
    private String path;
    private String url;
    private List<NameValue> headers;
    private List<NameValue> params;

    private HttpRequest2(String url) {
        method = HttpMethod.GET;
        headers = new ArrayList<NameValue>();
        params = new ArrayList<NameValue>();
        this.url = url;
        int posSlash = this.url.indexOf("://");
        if (posSlash >= 0) {
            String afterSlash = this.url.substring(posSlash + 3, this.url.length());
            int posNext = afterSlash.indexOf("/");
            host = afterSlash.substring(0, posNext);
            if (afterSlash.contains("?"))
                path = afterSlash.substring(posNext, afterSlash.indexOf("?"));
            else
                path = afterSlash.substring(posNext, afterSlash.length());
        }
    }

    public static HttpRequest2 create(String url){
        // Returns null, after logging, for a null URL or for one that fails to split.
        try{
            return new HttpRequest2(url);
        }catch(Exception e){
            LogUtil.error(logTag,"Exception when building http request for " + url,e);
        }
        return null;
    }

    public String getHost() {
        return host;
    }

    public String getPath() {
        return path;
    }

    public String getUrl(){
        return url;
    }
    public void setUrl(String url){
        this.url=url;
    }

    public void addHeader(String name, String value) {
        headers.add(new NameValue(name, value));
    }

    public void addParam(String name, String value) {
        params.add(new NameValue(name, value));
    }

    public HttpMethod getMethod() {
        return this.method;
    }

    public void setMethod(HttpMethod method) {
        this.method = method;
    }

    public List<NameValue> getHeaders() {
        return headers;
    }

    public List<NameValue> getParams() {
        return params;
    }

    /**
     * For GET, the result is url, then "?", or "&" when url has one, then the string built from
     * the param list. POST returns url unchanged.
     */
    public String buildUrl() {
        if (this.method == HttpMethod.GET) {
            String paramString = QueryStrings.build(params);
            String result = this.url;
            result += result.contains("?") ? "&" : "?";
            return result + paramString;
        } else
            return url;
    }

    @Override
    public String toString() {
        try {
            boolean first = true;
            String headerString = "";
            for (NameValue nv : headers) {
                if (first) first = false;
                else headerString += "&";
                headerString += nv.getName() + "=" + nv.getValue();
            }
            String result = this.url;
            result += result.contains("?") ? "" : "?";
            return result + headerString;
        } catch (Exception e) {
            return this.url;
        }
    }

    public enum HttpMethod {
        POST, GET
    }
}
