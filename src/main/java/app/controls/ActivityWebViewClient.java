/*
 * Reacts to the activity's WebView loading events. The core script is injected again as matching
 * resources load and whenever a page other than about:blank finishes, and a failed main-frame load
 * restarts the app. Each callback calls the superclass first and then acts on the activity it was
 * built with.
 */
package app.controls;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.Checks;

import com.mivivo.app.MainActivity;

import java.util.Collections;

public final class ActivityWebViewClient extends WebViewClient {

    public final MainActivity activity;

    public ActivityWebViewClient(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
        // The script is injected for every loaded resource whose URL contains either substring, so
        // it can run many times for one page. A null URL never matches.
        if ((url != null && url.contains("index.html")) || (url != null && url.contains("helmetheroes.com"))) {
            MainActivity.injectCoreScript(this.activity);
        }
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // Blank pages are skipped. For any other page the script is injected first, then the stick
        // directions are reset with an empty set and 0.
        if (!Checks.areEqual(url, "about:blank")) {
            MainActivity mainActivity = this.activity;
            MainActivity.injectCoreScript(mainActivity);
            mainActivity.updateStickDirections(Collections.emptySet(), 0.0f);
        }
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        // Only main-frame errors restart the app; a failed subresource such as an image is
        // ignored.
        if (webResourceRequest != null && webResourceRequest.isForMainFrame()) {
            this.activity.restartApp();
        }
    }
}
