// Stand-in for the library's component activity; the framework Activity does the work.
package androidx.activity;

import android.app.Activity;

public class ComponentActivity extends Activity {
    /** Runs the framework's back handling for the activity. */
    public static void superOnBackPressed(ComponentActivity activity) {
        activity.onBackPressed();
    }
}
