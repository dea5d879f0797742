package androidx.activity;

import android.content.Intent;
import android.window.BackEvent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.fragment.app.b0_2;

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
            return resultCode + ":" + (intent == null ? null : intent.getAction());
        }
    };
    final b0_2 callback = new b0_2() {
        @Override
        public void b(Object result) {
            results.add(result);
        }
    };

    @Test
    public void backEventIsCopied() {
        BackEventCompat event = new BackEventCompat(new BackEvent(12.5f, 40f, 0.25f, BackEvent.EDGE_RIGHT));
        assertEquals("BackEventCompat{touchX=12.5, touchY=40.0, progress=0.25, swipeEdge=1}", event.toString());
    }

    @Test
    public void launchedKeyGetsItsResultAtOnceAndKeepsItsCode() {
        i_2 registry = new i_2();
        registry.b("pick", contract, callback);
        int code = (Integer) registry.b.get("pick");
        assertTrue(code > 0xFFFF);
        registry.d.add("pick");
        assertTrue(registry.a(code, -1, new Intent("done")));
        assertEquals(List.of("-1:done"), results);
        assertFalse(registry.d.contains("pick"));

        registry.b("pick", contract, callback);
        assertEquals(code, registry.b.get("pick"));
        assertEquals(1, results.size());
    }

    @Test
    public void resultWaitsForTheNextRegistrationAndUnknownCodesAreRefused() {
        i_2 registry = new i_2();
        registry.b("photo", contract, callback);
        int code = (Integer) registry.b.get("photo");
        assertTrue(registry.a(code, 0, null));
        assertTrue(results.isEmpty());
        registry.b("photo", contract, callback);
        assertEquals(List.of("0:null"), results);
        assertFalse(registry.g.containsKey("photo"));

        assertFalse(registry.a(code + 1, 0, null));
    }
}
