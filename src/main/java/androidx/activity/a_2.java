package androidx.activity;

import android.window.BackEvent;

import app.util.Checks;

/**
 * Stateless singleton that keeps every direct use of android.window.BackEvent in one place.
 * BackEvent exists only from API 34, so callers must reach it only on that level or later.
 */
public final class a_2 {
    public static final a_2 a = new a_2();

    public final android.window.BackEvent a(float touchX, float touchY, float progress, int swipeEdge) {
        return new android.window.BackEvent(touchX, touchY, progress, swipeEdge);
    }

    public final float b(android.window.BackEvent backEvent) {
        // Each getter rejects a null event before touching the platform class.
        Checks.checkExpression(backEvent, "backEvent");
        return backEvent.getProgress();
    }

    public final int c(android.window.BackEvent backEvent) {
        Checks.checkExpression(backEvent, "backEvent");
        return backEvent.getSwipeEdge();
    }

    public final float d(android.window.BackEvent backEvent) {
        Checks.checkExpression(backEvent, "backEvent");
        return backEvent.getTouchX();
    }

    public final float e(android.window.BackEvent backEvent) {
        Checks.checkExpression(backEvent, "backEvent");
        return backEvent.getTouchY();
    }
}
