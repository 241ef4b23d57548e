package com.miui.zeus.utils.url;

import com.miui.zeus.utils.http.NameValue;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public final class QueryStrings {

    private QueryStrings() {
    }

    /**
     * name=value pairs, each side URL-encoded as UTF-8, joined with "&", in list order. A null
     * value gives "name="; null entries and entries with no name are left out; a null or empty
     * list gives "".
     */
    public static String build(List<NameValue> pairs) {
        StringBuilder sb = new StringBuilder();
        if (pairs == null) {
            return "";
        }
        for (NameValue pair : pairs) {
            if (pair == null || pair.getName() == null || pair.getName().isEmpty()) {
                continue;
            }
            // The separator goes only before pairs after the first written one, so skipped entries
            // leave no stray "&".
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(encode(pair.getName())).append('=').append(encode(pair.getValue()));
        }
        return sb.toString();
    }

    private static String encode(String s) {
        // A null gives "", which writes a null value as "name=".
        if (s == null) {
            return "";
        }
        try {
            // This is form encoding: "a b&c" becomes "a+b%26c", with the space turned into "+".
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported.
            throw new IllegalStateException(e);
        }
    }
}
