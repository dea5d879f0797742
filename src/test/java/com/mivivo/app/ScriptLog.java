/*
 * Shadows WebView, logging each evaluateJavascript script and loadUrl address before handing the
 * call on to ShadowWebView, so the tests can count bridge injections and page loads.
 */
package com.mivivo.app;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * Keeps every script and address the WebView is given, in order.
 */
@Implements(WebView.class)
public class ScriptLog extends ShadowWebView {
    public final List<String> scripts = new ArrayList<>();
    public final List<String> urls = new ArrayList<>();

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        scripts.add(script);
        // Calling super lets ShadowWebView keep its own state as well, such as the last loaded
        // URL.
        super.evaluateJavascript(script, callback);
    }

    @Implementation
    @Override
    protected void loadUrl(String url) {
        urls.add(url);
        super.loadUrl(url);
    }
}
