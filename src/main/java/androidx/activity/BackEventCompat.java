/*
 * Copies touch position, progress and swipe edge from a platform BackEvent into four final fields
 * when the object is built, so later reads never touch the event again. All four are read through
 * the shared Api34Impl helper.
 */
package androidx.activity;

import android.window.BackEvent;

import app.util.Checks;

public final class BackEventCompat {
    public final float touchX;
    public final float touchY;
    public final float progress;
    public final int swipeEdge;

    public BackEventCompat(BackEvent backEvent) {
        Checks.checkExpression(backEvent, "backEvent");

        // All reads go through Api34Impl so that this class uses no API 34 methods directly.
        Api34Impl helper = Api34Impl.INSTANCE;
        float touchX = helper.touchX(backEvent);
        float touchY = helper.touchY(backEvent);
        float progress = helper.progress(backEvent);
        int swipeEdge = helper.swipeEdge(backEvent);
        this.touchX = touchX;
        this.touchY = touchY;
        this.progress = progress;
        this.swipeEdge = swipeEdge;
    }

    @Override
    public final String toString() {
        // A back event at (10.0, 20.0) with progress 0.5 and edge 0 prints as
        // BackEventCompat{touchX=10.0, touchY=20.0, progress=0.5, swipeEdge=0}.
        return "BackEventCompat{touchX=" + this.touchX + ", touchY=" + this.touchY + ", progress=" + this.progress + ", swipeEdge=" + this.swipeEdge + "}";
    }
}
