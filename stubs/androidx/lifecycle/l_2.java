// Stand-in for the library's lifecycle event, reached under the shrunk name androidx.lifecycle.l_2.
package androidx.lifecycle;

public enum l_2 {
    ON_PAUSE,
    ON_STOP
}
