// Stand-in for the library's component activity, reached under the shrunk name androidx.activity.n_2; the framework Activity does the work.
package androidx.activity;

import android.app.Activity;

public class n_2 extends Activity {
    /** Runs the framework's back handling for the activity. */
    public static void i(n_2 activity) {
        activity.onBackPressed();
    }
}
