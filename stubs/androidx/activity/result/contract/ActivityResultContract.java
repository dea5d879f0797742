// Stand-in for the library's activity-result contract: a contract turns a result code and intent
// into a result.
package androidx.activity.result.contract;

import android.content.Intent;

public abstract class ActivityResultContract {

    public abstract Object parseResult(int resultCode, Intent intent);
}
