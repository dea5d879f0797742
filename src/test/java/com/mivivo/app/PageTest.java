/*
 * Robolectric tests that launch MainActivity, call its WebViewClient callbacks by hand, and then
 * inspect what the WebView received through the Launcher helpers. The bridge is checked in two
 * ways: the wrapper's single-quoted literal is unescaped here and must equal the core_util.js
 * asset, and idling the main looper for two seconds must evaluate the same wrapper again. Resource
 * loads, main-frame errors and Logout are judged by the scripts, started activities and addresses
 * they leave behind.
 */
package com.mivivo.app;

import static com.mivivo.app.Launcher.idle;
import static com.mivivo.app.Launcher.log;
import static com.mivivo.app.Launcher.scripts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The page: its address, the bridge script added to it, load errors and Logout.
 */
@RunWith(RobolectricTestRunner.class)
public class PageTest {

    @Test
    public void finishedPageGetsTheBridgeAgainAfterTwoSeconds() throws Exception {
        MainActivity activity = Launcher.launch();
        // The list is read once and checked after each step, so it has to grow in place as scripts
        // are evaluated.
        List<String> scripts = scripts(activity);
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        // about:blank adds no script, while the start address below adds exactly one.
        client.onPageFinished(activity.webView, "about:blank");
        assertTrue(scripts.isEmpty());

        client.onPageFinished(activity.webView, "https://helmetheroes.com/");
        assertEquals(1, scripts.size());
        String wrapper = scripts.get(0);
        assertTrue(wrapper.startsWith("(function() { if (window.hhr_ready) return;"));
        // The asset comes back whole from the single-quoted string: backslashes, quotes and line
        // breaks survive the escaping.
        String literal = wrapper.substring(wrapper.indexOf("script.innerHTML = '") + 20, wrapper.lastIndexOf("'; document.head"));
        // Undoes the escaping: a backslash takes the next character, where n stands for a line
        // break and anything else, such as a quote or a backslash, stands for itself, so it\'s
        // decodes to it's.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < literal.length(); i++) {
            char c = literal.charAt(i);
            if (c == '\\') {
                char next = literal.charAt(++i);
                text.append(next == 'n' ? '\n' : next);
            } else {
                // Outside an escape, a bare quote would close the JavaScript string early, and a
                // bare line break is not allowed inside it.
                assertTrue("unescaped quote or line break at " + i, c != '\'' && c != '\n');
                text.append(c);
            }
        }
        try (InputStream in = activity.getAssets().open("core_util.js")) {
            // Carriage returns are dropped from the asset, so a file saved with CRLF endings must
            // still equal the decoded text.
            assertEquals(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("\r", ""), text.toString());
        }

        // Advances the main looper's clock by 2000 ms and runs the delayed re-injection; exactly
        // one more evaluation is due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(2, scripts.size());
        assertEquals(wrapper, scripts.get(1));
    }

    @Test
    public void onlyResourcesNamingTheGameInjectTheBridge() {
        MainActivity activity = Launcher.launch();
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        client.onLoadResource(activity.webView, "https://cdn.example.org/app.js");
        assertTrue(scripts(activity).isEmpty());
        // A path holding game and any address on the game's host each inject once, giving 2.
        client.onLoadResource(activity.webView, "https://cdn.example.org/game/index.html");
        client.onLoadResource(activity.webView, "https://helmetheroes.com/img/a.png");
        assertEquals(2, scripts(activity).size());
    }

    @Test
    public void mainFrameErrorRestartsTheApp() {
        MainActivity activity = Launcher.launch();
        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        WebResourceError error = new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        };
        // A sub-resource error starts nothing; only a main-frame error restarts the app.
        client.onReceivedError(activity.webView, request(false), error);
        assertNull(shadowOf(activity).getNextStartedActivity());
        client.onReceivedError(activity.webView, request(true), error);
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The restart must clear the old task and carry exactly these two flags.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
    }

    @Test
    public void logoutLoadsTheStartPageAgain() {
        MainActivity activity = Launcher.launch();
        activity.findViewById(R.id.btnLogout).performClick();
        // Waits up to five seconds of wall time for two loads: the one at launch and the one from
        // Logout.
        long end = System.currentTimeMillis() + 5000;
        while (log(activity).urls.size() < 2 && System.currentTimeMillis() < end) {
            idle();
        }
        assertEquals(List.of("https://helmetheroes.com/", "https://helmetheroes.com/"), log(activity).urls);
    }

    /**
     * A fixed GET request for the start address, where only isForMainFrame varies.
     */
    static WebResourceRequest request(boolean mainFrame) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse("https://helmetheroes.com/");
            }

            public boolean isForMainFrame() {
                return mainFrame;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return false;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Map.of();
            }
        };
    }
}
