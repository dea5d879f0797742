package app.controls;

import android.content.Context;
import android.webkit.WebView;

import app.functions.Callback;
import app.util.Checks;

import com.mivivo.app.MainActivity;
import com.mivivo.app.R;

import kotlin.Unit;

/**
 * Deferred work of the activity. Kind 0 runs on the loader thread and hands the start address to
 * the WebView, which loads it on the UI thread; any other kind opens the app's preferences.
 */
public final class ActivityTask implements Callback {

    public final int kind;
    public final MainActivity activity;

    public ActivityTask(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object run() {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                String url = mainActivity.getString(R.string.start_url);
                WebView webView = mainActivity.webView;
                if (webView == null) {
                    Checks.throwUninitialized("webView");
                    throw null;
                }
                webView.post(new WebViewRunnable(mainActivity, url, 1));
                return Unit.INSTANCE;
            default:
                return mainActivity.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        }
    }
}
