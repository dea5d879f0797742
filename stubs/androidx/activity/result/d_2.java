// Stand-in for the library's activity-result launcher, reached under the shrunk name androidx.activity.result.d_2; androidx.activity.i_2 returns it and nothing launches through it.
package androidx.activity.result;

import androidx.activity.i_2;
import androidx.activity.result.contract.ActivityResultContract;

public final class d_2 {
    public d_2(i_2 registry, String key, ActivityResultContract contract) {
    }
}
