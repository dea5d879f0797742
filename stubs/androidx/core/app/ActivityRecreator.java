// Stand-in for the library's activity recreator: reflection handles into the framework's ActivityThread, each null when the running framework lacks it, and the lifecycle callbacks registered while an activity is recreated, where none of the events needs work.
package androidx.core.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ActivityRecreator {
    private static final Class<?> activityThreadClass = findClass("android.app.ActivityThread");
    public static final Method requestRelaunchActivityMethod = findMethod("requestRelaunchActivity", 9);
    public static final Method performStopActivity3ParamsMethod = findMethod("performStopActivity", 3);
    public static final Method performStopActivity2ParamsMethod = findMethod("performStopActivity", 2);
    public static final Field tokenField = findField("mToken");
    public static final Field mainThreadField = findField("mMainThread");
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static Class<?> findClass(String name) {
        try {
            return Class.forName(name);
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            return null;
        }
    }

    /**
     * Takes the first method matching by name and parameter count only, where the library's class
     * asks for exact parameter types.
     */
    private static Method findMethod(String name, int parameterCount) {
        if (activityThreadClass == null) {
            return null;
        }
        try {
            for (Method method : activityThreadClass.getDeclaredMethods()) {
                if (method.getName().equals(name) && method.getParameterCount() == parameterCount) {
                    method.setAccessible(true);
                    return method;
                }
            }
        } catch (RuntimeException | LinkageError e) {
            return null;
        }
        return null;
    }

    private static Field findField(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    public static final class LifecycleCheckCallbacks implements Application.ActivityLifecycleCallbacks {
        /**
         * The activity is ignored and every callback is empty in this stub, unlike the library's
         * class, which keeps the activity, notes when it starts and is destroyed, and may queue
         * its stop on pause.
         */
        public LifecycleCheckCallbacks(Activity activity) {
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
