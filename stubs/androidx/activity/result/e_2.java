// Stand-in for the library's registered callback and contract pair, reached under the shrunk name androidx.activity.result.e_2.
package androidx.activity.result;

import contracts.Contract;

public final class e_2 {
    public final c_2 a;
    public final Contract b;

    public e_2(c_2 callback, Contract contract) {
        this.a = callback;
        this.b = contract;
    }
}
