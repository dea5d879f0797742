// Stand-in for a library helper of the activity recreate path; androidx.activity.d_2 reads its sentinel.
package compat;

public final class ActivityHelpers {
    public static int sentinel;
}
