package app.controls;

import android.webkit.WebView;

import app.util.Checks;

import com.mivivo.app.MainActivity;

/**
 * Carries one WebView call to be posted. Kind 0 evaluates the payload as JavaScript; any other
 * kind loads it as a URL. WebView methods must run on the thread that created the WebView.
 */
public final class WebViewRunnable implements Runnable {

    public final int kind;
    public final MainActivity activity;
    public final String payload;

    public WebViewRunnable(MainActivity mainActivity, String str, int i) {
        this.kind = i;
        this.activity = mainActivity;
        this.payload = str;
    }

    @Override
    public final void run() {
        int i = this.kind;
        String str = this.payload;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                Checks.checkParameter(mainActivity, "this$0");
                Checks.checkParameter(str, "$js");
                WebView webView = mainActivity.webView;
                // If the WebView is not set yet, this branch throws instead of returning.
                if (webView != null) {
                    // No callback is given, so the script result is dropped.
                    webView.evaluateJavascript(str, null);
                    return;
                } else {
                    Checks.throwUninitialized("webView");
                    throw null;
                }
            default:
                Checks.checkParameter(mainActivity, "this$0");
                Checks.checkParameter(str, "$directUrl");
                WebView webView2 = mainActivity.webView;
                if (webView2 != null) {
                    webView2.loadUrl(str);
                    return;
                } else {
                    Checks.throwUninitialized("webView");
                    throw null;
                }
        }
    }
}
