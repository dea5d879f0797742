// Stand-in for the library's tasks posted around an activity recreate: kind 2 unregisters the recreate callbacks from the application; kind 1 has no work.
package widgets;

import android.app.Application;

public final class PostedTask implements Runnable {
    private final Object first;
    private final Object second;
    private final int kind;

    public PostedTask(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ((Application) first).unregisterActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) second);
        }
    }
}
