package com.miui.zeus.utils.http;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpRequest2Test {

    /** Create (null for a bad URL), host and path, buildUrl for GET and POST. */
    @Test
    public void parsesAndBuildsUrls() {
        // A URL with no path gives null, just as null does.
        assertTrue(HttpRequest2.create(null) == null && HttpRequest2.create("http://no-path.com") == null);
        HttpRequest2 r = HttpRequest2.create("http://a.com/p/q?x=1");
        assertEquals("a.com /p/q", r.getHost() + " " + r.getPath());
        r.addHeader("h", "1");
        r.addParam("k", "v w&");
        r.addParam("n", "2");
        // Params are form-encoded (space as '+', '&' as %26) and appended after the existing query
        // with '&'.
        assertEquals("http://a.com/p/q?x=1&k=v+w%26&n=2", r.buildUrl());
        r.setMethod(HttpRequest2.HttpMethod.POST);
        // For POST the added params stay out of the URL.
        assertEquals("http://a.com/p/q?x=1", r.buildUrl());
        HttpRequest2 g = HttpRequest2.create("https://b.org/get");
        g.addParam("k", "1");
        assertEquals("/get https://b.org/get?k=1", g.getPath() + " " + g.buildUrl());
    }
}
