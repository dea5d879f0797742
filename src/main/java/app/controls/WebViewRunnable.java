/*
 * Makes one WebView call for the activity. The payload string is run as JavaScript for kind 0 and
 * loaded as a URL for any other kind. As a Runnable it can be posted to the thread that owns the
 * WebView, which WebView calls require.
 */
package app.controls;

import android.webkit.WebView;

import app.util.Checks;

import com.mivivo.app.MainActivity;

public final class WebViewRunnable implements Runnable {

    public final int kind;
    public final MainActivity activity;
    /**
     * JavaScript source or a URL, depending on kind.
     */
    public final String payload;

    public WebViewRunnable(MainActivity activity, String payload, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        String payload = this.payload;
        MainActivity mainActivity = this.activity;
        switch (kind) {
            case 0:
                Checks.checkParameter(mainActivity, "this$0");
                Checks.checkParameter(payload, "$js");
                WebView webView = mainActivity.webView;
                // webView must be set before the runnable runs; otherwise throwUninitialized is
                // called and the method ends with a throw.
                if (webView != null) {
                    // With a null callback, the script's result is discarded.
                    webView.evaluateJavascript(payload, null);
                    return;
                } else {
                    Checks.throwUninitialized("webView");
                    throw null;
                }
            default:
                Checks.checkParameter(mainActivity, "this$0");
                Checks.checkParameter(payload, "$directUrl");
                WebView webView2 = mainActivity.webView;
                if (webView2 != null) {
                    // Any other kind loads the payload as a URL, replacing the current page.
                    webView2.loadUrl(payload);
                    return;
                } else {
                    Checks.throwUninitialized("webView");
                    throw null;
                }
        }
    }
}
