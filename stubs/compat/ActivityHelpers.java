// Stand-in for a library helper of the activity recreate path; androidx.activity.LibraryRunnable reads its sentinel.
package compat;

public final class ActivityHelpers {
    public static int sentinel;
}
