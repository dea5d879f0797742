/*
 * Robolectric tests for two androidx.activity classes: the text form of a BackEventCompat built
 * from a platform BackEvent, and the request-code bookkeeping of ActivityResultRegistry. The
 * shared contract turns each result into a "resultCode:action" string and the callback appends it
 * to results, so each test checks delivery by comparing that list.
 */
package androidx.activity;

import android.content.Intent;
import android.window.BackEvent;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The androidx.activity pieces of the app: the back event copy and the result registry.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityPiecesTest {
    final List<Object> results = new ArrayList<>();
    final ActivityResultContract contract = new ActivityResultContract() {
        @Override
        public Object parseResult(int resultCode, Intent intent) {
            // String concatenation of a null action gives "0:null" when the code is 0 and no
            // intent is passed.
            return resultCode + ":" + (intent == null ? null : intent.getAction());
        }
    };
    final ActivityResultCallback callback = new ActivityResultCallback() {
        @Override
        public void onActivityResult(Object result) {
            results.add(result);
        }
    };

    @Test
    public void backEventIsCopied() {
        BackEventCompat event = new BackEventCompat(new BackEvent(12.5f, 40f, 0.25f, BackEvent.EDGE_RIGHT));
        // The swipe edge prints as its integer constant, 1 for BackEvent.EDGE_RIGHT.
        assertEquals("BackEventCompat{touchX=12.5, touchY=40.0, progress=0.25, swipeEdge=1}", event.toString());
    }

    @Test
    public void launchedKeyGetsItsResultAtOnceAndKeepsItsCode() {
        ActivityResultRegistry registry = new ActivityResultRegistry();
        registry.register("pick", contract, callback);
        int code = (Integer) registry.keyToRc.get("pick");
        // Registration maps the key to a generated request code, which must lie above the 16-bit
        // range.
        assertTrue(code > 0xFFFF);
        registry.launchedKeys.add("pick");
        // The key is both registered and marked as launched, so dispatch hands the result straight
        // to the callback and then drops the key from launchedKeys.
        assertTrue(registry.dispatchResult(code, -1, new Intent("done")));
        assertEquals(List.of("-1:done"), results);
        assertFalse(registry.launchedKeys.contains("pick"));

        // Registering the same key again reuses the stored request code and does not deliver the
        // earlier result a second time.
        registry.register("pick", contract, callback);
        assertEquals(code, registry.keyToRc.get("pick"));
        assertEquals(1, results.size());
    }

    @Test
    public void resultWaitsForTheNextRegistrationAndUnknownCodesAreRefused() {
        ActivityResultRegistry registry = new ActivityResultRegistry();
        registry.register("photo", contract, callback);
        int code = (Integer) registry.keyToRc.get("photo");
        // The key was never marked as launched, so dispatch still returns true but holds the
        // result in pendingResults rather than calling the callback.
        assertTrue(registry.dispatchResult(code, 0, null));
        assertTrue(results.isEmpty());
        // The held result reaches the callback on this next registration, and its pendingResults
        // entry is then removed.
        registry.register("photo", contract, callback);
        assertEquals(List.of("0:null"), results);
        assertFalse(registry.pendingResults.containsKey("photo"));

        // No key maps to code + 1, so dispatch refuses it and returns false.
        assertFalse(registry.dispatchResult(code + 1, 0, null));
    }
}
