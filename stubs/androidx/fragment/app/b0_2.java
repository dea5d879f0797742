// Stand-in for the library's activity-result callback, reached under the shrunk name androidx.fragment.app.b0_2; whoever registers one supplies b.
package androidx.fragment.app;

import androidx.activity.result.c_2;

public abstract class b0_2 implements c_2 {
    /** Receives the parsed result. */
    public abstract void b(Object result);
}
