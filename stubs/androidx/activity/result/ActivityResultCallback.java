// Stand-in for the library's activity-result callback; whoever registers one supplies onActivityResult.
package androidx.activity.result;

public interface ActivityResultCallback {
    /** Receives the parsed result. */
    void onActivityResult(Object result);
}
