// Stand-in for the library's process-wide lifecycle owner, reached under the shrunk name androidx.lifecycle.d0_2; f records the last event dispatched.
package androidx.lifecycle;

public final class d0_2 {
    public static final d0_2 i = new d0_2();

    /** Started and resumed counts. */
    public int a;
    public int b;
    /** Whether ON_PAUSE and ON_STOP were sent. */
    public boolean c;
    public boolean d;
    public final Events f = new Events();

    public static final class Events {
        public l_2 last;

        public void e(l_2 event) {
            last = event;
        }
    }
}
