/*
 * Places a control's view from its stored fractional position. The fraction is multiplied by the
 * container's current size, and half the view's width or height is subtracted so the view's centre
 * lands on that point. It reverses what ControlDragListener stores, including the horizontal
 * reflection.
 */
package app.controls;

import android.view.View;

import app.util.Checks;

import com.mivivo.app.MainActivity;

public final class ControlPositionRunnable implements Runnable {

    public final boolean mirrored;

    public final ControlConfig config;

    public final View view;

    public final MainActivity activity;

    public ControlPositionRunnable(boolean mirrored, ControlConfig config, View view, MainActivity activity) {
        this.mirrored = mirrored;
        this.config = config;
        this.view = view;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ControlConfig config = this.config;
        Checks.checkParameter(config, "$config");
        View view = this.view;
        Checks.checkParameter(view, "$view");
        MainActivity mainActivity = this.activity;
        Checks.checkParameter(mainActivity, "this$0");
        float x = this.mirrored ? 1.0f - config.x : config.x;
        View container = mainActivity.controlsContainer;
        if (container == null) {
            Checks.throwUninitialized("controlsContainer");
            throw null;
        }
        // Example: x 0.22 in a container 1000 wide with a view 100 wide gives 220 - 50 = 170.
        view.setX(x * container.getWidth() - (view.getWidth() / 2.0f));
        float y = config.y;
        View container2 = mainActivity.controlsContainer;
        if (container2 == null) {
            Checks.throwUninitialized("controlsContainer");
            throw null;
        }
        view.setY((y * container2.getHeight()) - (view.getHeight() / 2.0f));
    }
}
