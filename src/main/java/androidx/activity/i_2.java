package androidx.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.fragment.app.b0_2;

import kotlin.random.Random;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Maps a and b are kept as inverses, mapping request code to key and key to request code.
 */
public final class i_2 {
    public final HashMap a = new HashMap();
    public final HashMap b = new HashMap();
    public final HashMap c = new HashMap();
    public ArrayList d = new ArrayList<>();
    public final transient HashMap e = new HashMap();
    public final HashMap f = new HashMap();
    public final Bundle g = new Bundle();

    /**
     * Returns false for request codes this registry never issued.
     */
    public final boolean a(int requestCode, int resultCode, Intent data) {
        String key = (String) this.a.get(requestCode);
        if (key == null) {
            return false;
        } else {
            androidx.activity.result.e_2 entry = (androidx.activity.result.e_2) this.e.get(key);
            androidx.activity.result.c_2 callback;
            // A result is delivered at once only when a callback is registered and the key is in
            // d. Otherwise the raw result is kept in g, and any older entry in f is dropped, so
            // g's result is what registration delivers.
            if (entry != null && (callback = entry.a) != null && d.contains(key)) {
                Object result = entry.b.parseResult(resultCode, data);
                ((b0_2) callback).b(result);
                d.remove(key);
            } else {
                f.remove(key);
                g.putParcelable(key, new androidx.activity.result.b_2(resultCode, data));
            }
            return true;
        }
    }

    public final androidx.activity.result.d_2 b(String key, ActivityResultContract contract, b0_2 callback) {
        HashMap keyToCode = this.b;
        // A key that is already known keeps its request code. Registering again only replaces the
        // callback and contract.
        if ((Integer) keyToCode.get(key) == null) {
            // Pick a request code above 0xFFFF that is not yet in use
            int nextInt = Random.Default.nextInt(2147418112);
            int requestCode;
            HashMap codeToKey;
            while (true) {
                requestCode = nextInt + 65536;
                codeToKey = this.a;
                if (!codeToKey.containsKey(requestCode)) {
                    break;
                }
                nextInt = Random.Default.nextInt(2147418112);
            }
            codeToKey.put(requestCode, key);
            keyToCode.put(key, requestCode);
        }

        this.e.put(key, new androidx.activity.result.e_2(callback, contract));
        HashMap pending = this.f;
        // A value in f is delivered once and then removed. A saved result in g is parsed and
        // delivered afterwards, so both can fire.
        if (pending.containsKey(key)) {
            Object value = pending.get(key);
            pending.remove(key);
            callback.b(value);
        }

        Bundle saved = this.g;
        androidx.activity.result.b_2 parcelable = (androidx.activity.result.b_2) saved.getParcelable(key);
        if (parcelable != null) {
            saved.remove(key);
            callback.b(contract.parseResult(parcelable.a, parcelable.b));
        }

        return new androidx.activity.result.d_2(this, key, contract);
    }
}
