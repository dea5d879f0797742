// Stand-in for the library's lifecycle registry; it records the last event handled.
package androidx.lifecycle;

public final class LifecycleRegistry {
    public Lifecycle.Event last;

    public void handleLifecycleEvent(Lifecycle.Event event) {
        last = event;
    }
}
