// Stand-in for the library's activity-result launcher, androidx.activity.ActivityResultRegistry returns it and nothing launches through it.
package androidx.activity.result;

import androidx.activity.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;

public final class ActivityResultLauncher {
    public ActivityResultLauncher(ActivityResultRegistry registry, String key, ActivityResultContract contract) {
    }
}
