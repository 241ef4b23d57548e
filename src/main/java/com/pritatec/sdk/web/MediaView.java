/*
 * Shows ad HTML in a transparent WebView that stays hidden until a page finishes loading.
 * loadMedia fetches the HTML over HTTP and loads it on the UI thread, using the request URL as
 * base. The page can call back through the "milisdk" JavaScript object to open links or dismiss
 * the view. Margins are kept as fractions of the parent's size and turned into pixels on every
 * global layout, so placement follows parent resizes.
 */
package com.pritatec.sdk.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pritatec.core.type.Action1;
import com.pritatec.core.type.Action2;
import com.pritatec.sdk.MiliLog;
import com.pritatec.sdk.Utils;

import java.util.ArrayList;
import java.util.List;

public class MediaView extends WebView {
    /**
     * Bound to the constructing thread's looper, normally the UI thread. Posts from HTTP and
     * JavaScript callbacks therefore run where WebView and view-tree calls are allowed.
     */
    private Handler uiHandler = new Handler();
    /**
     * Each scale field is a fraction of the parent's height (top, bottom) or width (left, right);
     * 0 means no margin.
     */
    private float scaleTop;
    private float scaleBottom;
    private float scaleLeft;
    private float scaleRight;

    @SuppressLint("JavascriptInterface")
    public MediaView(Context context) {
        super(context);
        setBackgroundColor(Color.TRANSPARENT);
        setVisibility(GONE);
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        getSettings().setJavaScriptEnabled(true);
        // Exposes openUri, dismiss and jsCalJava to page scripts under the name milisdk.
        addJavascriptInterface(this, "milisdk");
        setWebChromeClient(new WebChromeClient() {
        });
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Hiding while a page loads and showing it on finish keeps a half-rendered page
                // off screen.
                MediaView.this.setVisibility(View.GONE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                MediaView.this.setVisibility(View.VISIBLE);
                super.onPageFinished(view, url);
            }


            @Override
            public void onLoadResource(WebView view, String url) {
                super.onLoadResource(view, url);
                MiliLog.d("web load res:" + url);
            }
        });
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Downloads are handed to whatever app handles the URL rather than fetched by the
                // WebView.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                getContext().startActivity(intent);
            }
        });

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                View parent = (View) getParent();
                if (parent != null) {
                    // Example: a 1080x1920 parent with scaleLeft 0.1 and scaleTop 0.05 gives a 108
                    // px left margin and a 96 px top margin.
                    int leftMargin = Math.round(parent.getWidth() * scaleLeft);
                    int rightMargin = Math.round(parent.getWidth() * scaleRight);
                    int topMargin = Math.round(parent.getHeight() * scaleTop);
                    int bottomMargin = Math.round(parent.getHeight() * scaleBottom);
                    ((ViewGroup.MarginLayoutParams) getLayoutParams()).setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
                }
            }
        });
    }

    /**
     * Only stores the fractions; they take effect at the next global layout. No arguments clears
     * all sides and one sets every side. Two set vertical then horizontal, three set vertical,
     * left, right. Four set top, bottom, left, right, and extras are ignored.
     */
    public void scaleMargins(float... values) {
        if (MiliLog.DEBUG) {
            List<Float> list = new ArrayList<>();
            for (float value : values) {
                list.add(value);
            }
            MiliLog.d("scaleMargins=>" + TextUtils.join(",", list));
        }
        switch (values.length) {
            case 0:
                scaleTop = 0f;
                scaleBottom = 0f;
                scaleLeft = 0f;
                scaleRight = 0f;
                break;
            case 1:
                scaleTop = values[0];
                scaleBottom = values[0];
                scaleLeft = values[0];
                scaleRight = values[0];
                break;
            case 2:
                scaleTop = values[0];
                scaleBottom = values[0];
                scaleLeft = values[1];
                scaleRight = values[1];
                break;
            case 3:
                scaleTop = values[0];
                scaleBottom = values[0];
                scaleLeft = values[1];
                scaleRight = values[2];
                break;
            default:
                scaleTop = values[0];
                scaleBottom = values[1];
                scaleLeft = values[2];
                scaleRight = values[3];
                break;
        }
    }

    /**
     * Each single-side setter passes the other three current values, so only one side changes.
     */
    public void scaleTop(float value) {
        scaleMargins(value, scaleBottom, scaleLeft, scaleRight);
    }

    public void scaleBottom(float value) {
        scaleMargins(scaleTop, value, scaleLeft, scaleRight);
    }

    public void scaleLeft(float value) {
        scaleMargins(scaleTop, scaleBottom, value, scaleRight);
    }

    public void scaleRight(float value) {
        scaleMargins(scaleTop, scaleBottom, scaleLeft, value);
    }

    @JavascriptInterface
    public void openUri(String uriStr) {
        Uri uri = Uri.parse(uriStr);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        getContext().startActivity(intent);
    }

    public void javaCallJs(final String js) {
        javaCallJs(js, null);
    }

    public <T> void javaCallJs(final String js, final Action1<T> callback) {
        // The javascript: prefix is needed for loadUrl and is passed to evaluateJavascript as
        // well.
        String script = String.format("javascript:%s", js);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            evaluateJavascript(script, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {
                    // evaluateJavascript delivers the result as JSON, so a string result arrives
                    // quoted and escaped. E.g. "{\"a\":1}" becomes {"a":1} before it is parsed
                    // into the callback's type.
                    String value = s.replaceAll("(^\")|(\"$)", "").replaceAll("\\\\\"", "\"");
                    if (callback != null) {
                        callback.act(Utils.JsonParser(value, callback.GetActType()));
                    }
                }
            });
        } else {
            // Without evaluateJavascript no result can be read, so the callback receives null
            // right after the script is queued.
            loadUrl(script);
            if (callback != null) {
                callback.act(null);
            }
        }
    }




    @JavascriptInterface
    public Object jsCalJava(Object... args) {
        return null;
    }

    /**
     * callback gets true only when the GET succeeded. It runs on the UI thread after the HTML has
     * been handed to the WebView.
     */
    public void loadMedia(final String urlStr, final Action1<Boolean> callback) {
        Utils.HttpJsonGet(urlStr, new Action2<Boolean, String>() {
            @Override
            public void act(final Boolean isSuccessful, final String html) {
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isSuccessful) {
                            // Using the request URL as base URL lets relative links and resources
                            // in the HTML resolve against the ad's own address.
                            loadDataWithBaseURL(urlStr, html, "text/html", "utf-8", null);
                        }
                        if (callback != null) {
                            callback.act(isSuccessful);
                        }
                    }
                });
            }
        });
    }

    @JavascriptInterface
    public void dismiss() {
        // Page scripts call JavaScript interface methods off the UI thread, so removal and destroy
        // are posted. The view is detached before it is destroyed.
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                ViewParent parent = getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(MediaView.this);
                }
                MediaView.this.destroy();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // pauseTimers affects every WebView in the process, and turning JavaScript off stops the
        // page's scripts while paused; onResume undoes both.
        pauseTimers();
        getSettings().setJavaScriptEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeTimers();
        getSettings().setJavaScriptEnabled(true);
    }
}
