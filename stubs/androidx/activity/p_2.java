// Stand-in for a library class reached under the shrunk name androidx.activity.p_2 only from androidx.activity.LibraryRunnable; nothing in the app creates one, so its step has no work.
package androidx.activity;

public final class p_2 {
    public static void a(p_2 owner) {
    }
}
