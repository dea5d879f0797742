package androidx.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.CallbackAndContract;
import androidx.activity.result.contract.ActivityResultContract;

import kotlin.random.Random;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Maps rcToKey and keyToRc are kept as inverses, mapping request code to key and key to request
 * code.
 */
public final class ActivityResultRegistry {
    public final HashMap rcToKey = new HashMap();
    public final HashMap keyToRc = new HashMap();
    public final HashMap keyToLifecycleContainers = new HashMap();
    public ArrayList launchedKeys = new ArrayList<>();
    public final transient HashMap keyToCallback = new HashMap();
    public final HashMap parsedPendingResults = new HashMap();
    public final Bundle pendingResults = new Bundle();

    /**
     * Returns false for request codes this registry never issued.
     */
    public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = (String) this.rcToKey.get(requestCode);
        if (key == null) {
            return false;
        } else {
            CallbackAndContract entry = (CallbackAndContract) this.keyToCallback.get(key);
            ActivityResultCallback callback;
            // A result is delivered at once only when a callback is registered and the key is in
            // launchedKeys. Otherwise the raw result is kept in pendingResults, and any older
            // entry in parsedPendingResults is dropped, so the raw result is what registration
            // delivers.
            if (entry != null && (callback = entry.callback) != null && launchedKeys.contains(key)) {
                Object result = entry.contract.parseResult(resultCode, data);
                callback.onActivityResult(result);
                launchedKeys.remove(key);
            } else {
                parsedPendingResults.remove(key);
                pendingResults.putParcelable(key, new ActivityResult(resultCode, data));
            }
            return true;
        }
    }

    public final ActivityResultLauncher register(String key, ActivityResultContract contract, ActivityResultCallback callback) {
        HashMap keyToCode = this.keyToRc;
        // A key that is already known keeps its request code. Registering again only replaces the
        // callback and contract.
        if ((Integer) keyToCode.get(key) == null) {
            // Pick a request code above 0xFFFF that is not yet in use
            int nextInt = Random.Default.nextInt(2147418112);
            int requestCode;
            HashMap codeToKey;
            while (true) {
                requestCode = nextInt + 65536;
                codeToKey = this.rcToKey;
                if (!codeToKey.containsKey(requestCode)) {
                    break;
                }
                nextInt = Random.Default.nextInt(2147418112);
            }
            codeToKey.put(requestCode, key);
            keyToCode.put(key, requestCode);
        }

        this.keyToCallback.put(key, new CallbackAndContract(callback, contract));
        HashMap pending = this.parsedPendingResults;
        // A value in parsedPendingResults is delivered once and then removed. A saved result in
        // pendingResults is parsed and delivered afterwards, so both can fire.
        if (pending.containsKey(key)) {
            Object value = pending.get(key);
            pending.remove(key);
            callback.onActivityResult(value);
        }

        Bundle saved = this.pendingResults;
        ActivityResult parcelable = (ActivityResult) saved.getParcelable(key);
        if (parcelable != null) {
            saved.remove(key);
            callback.onActivityResult(contract.parseResult(parcelable.resultCode, parcelable.data));
        }

        return new ActivityResultLauncher(this, key, contract);
    }
}
