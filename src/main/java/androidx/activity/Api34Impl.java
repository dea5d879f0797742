/*
 * Wraps the platform back event behind one shared instance. One method builds an
 * android.window.BackEvent from touch position, progress and swipe edge. Four getters check the
 * event with Checks.checkExpression and then return one stored value each.
 */
package androidx.activity;

import android.window.BackEvent;

import app.util.Checks;

public final class Api34Impl {
    public static final Api34Impl INSTANCE = new Api34Impl();

    public final android.window.BackEvent createOnBackEvent(float touchX, float touchY, float progress, int swipeEdge) {
        return new android.window.BackEvent(touchX, touchY, progress, swipeEdge);
    }

    public final float progress(android.window.BackEvent backEvent) {
        Checks.checkExpression(backEvent, "backEvent");
        return backEvent.getProgress();
    }

    public final int swipeEdge(android.window.BackEvent backEvent) {
        Checks.checkExpression(backEvent, "backEvent");
        return backEvent.getSwipeEdge();
    }

    public final float touchX(android.window.BackEvent backEvent) {
        Checks.checkExpression(backEvent, "backEvent");
        return backEvent.getTouchX();
    }

    public final float touchY(android.window.BackEvent backEvent) {
        Checks.checkExpression(backEvent, "backEvent");
        return backEvent.getTouchY();
    }
}
