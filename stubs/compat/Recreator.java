// Stand-in for the library's activity recreator: reflection handles into the framework's ActivityThread, each null when the running framework lacks it.
package compat;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class Recreator {
    private static final Class<?> threadClass = findClass("android.app.ActivityThread");
    public static final Method relaunchMethod = findMethod("requestRelaunchActivity", 9);
    public static final Method stopMethod = findMethod("performStopActivity", 3);
    public static final Method legacyStopMethod = findMethod("performStopActivity", 2);
    public static final Field tokenField = findField("mToken");
    public static final Field threadField = findField("mMainThread");
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static Class<?> findClass(String name) {
        try {
            return Class.forName(name);
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            return null;
        }
    }

    private static Method findMethod(String name, int parameterCount) {
        if (threadClass == null) {
            return null;
        }
        try {
            for (Method method : threadClass.getDeclaredMethods()) {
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
}
