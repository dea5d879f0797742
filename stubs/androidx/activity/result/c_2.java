// Stand-in for the library's activity-result callback type, reached under the shrunk name androidx.activity.result.c_2; a marker.
package androidx.activity.result;

public interface c_2 {
}
