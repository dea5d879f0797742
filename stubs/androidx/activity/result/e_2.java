// Stand-in for the library's registered callback and contract pair, reached under the shrunk name androidx.activity.result.e_2.
package androidx.activity.result;

import androidx.activity.result.contract.ActivityResultContract;

public final class e_2 {
    public final c_2 a;
    public final ActivityResultContract b;

    public e_2(c_2 callback, ActivityResultContract contract) {
        this.a = callback;
        this.b = contract;
    }
}
