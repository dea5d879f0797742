/*
 * Runs one widget task or a repeating cursor tick for each instance, using a fixed kind and
 * target. run casts the target and does one step, such as a guarded back press, a drawable
 * animation, opening the toolbar overflow, a list hover refresh, a drag state reset, a bottom
 * sheet settle step or an end icon click. Two cases loop by posting the same instance again. List
 * auto-scroll reposts on each animation frame while it is active, and the default cursor tick
 * reposts every 16 ms while cursor mode is on. The cursor tick reads stick input and speed from
 * the activity and writes the clamped cursor position back to it.
 */
package androidx.activity;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.DropDownListView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ListViewAutoScrollHelper;
import androidx.core.widget.ListViewAutoScrollHelper.ClampedScroller;
import androidx.core.widget.ListViewCompat;
import androidx.customview.widget.ViewDragHelper;

import app.util.Checks;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.mivivo.app.MainActivity;

import drawables.SwitchingDrawable;

import sheets.SettleTracker;

/**
 * One Runnable for several widget tasks and the cursor tick, the task chosen by kind, with target
 * cast to the type that case expects. Kind 6 falls to the default case and treats target as a
 * MainActivity.
 */
public final class WidgetRunnable implements Runnable {
    /**
     * Fixed per instance, so posting this runnable again repeats the same task.
     */
    public final int kind;
    public final Object target;

    public WidgetRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Back press errors are swallowed only when the message matches one of two exact
                // strings. Any other IllegalStateException or NullPointerException is rethrown.
                try {
                    ComponentActivity.superOnBackPressed((ComponentActivity) this.target);
                } catch (IllegalStateException e) {
                    // The match must be exact. A null message never equals this literal, so it is
                    // rethrown.
                    if (!TextUtils.equals(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        throw e;
                    }
                } catch (NullPointerException e) {
                    if (!TextUtils.equals(e.getMessage(),
                            "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        throw e;
                    }
                }
                return;
            case 1: {
                SwitchingDrawable drawable = (SwitchingDrawable) this.target;
                drawable.animate(true);
                drawable.invalidateSelf();
                return;
            }
            case 2: {
                DropDownListView listView = (DropDownListView) this.target;
                listView.mResolveHoverRunnable = null;
                listView.drawableStateChanged();
                return;
            }
            case 3: {
                // A null menu view or presenter makes this a no-op instead of throwing.
                ActionMenuView menuView = ((Toolbar) this.target).mMenuView;
                if (menuView != null) {
                    ActionMenuPresenter presenter = menuView.mPresenter;
                    if (presenter != null) {
                        presenter.showOverflowMenu();
                    }
                }
                return;
            }
            case 4: {
                ListViewAutoScrollHelper helper = (ListViewAutoScrollHelper) this.target;
                if (helper.animating) {
                    // The ramp restarts once per reset. stopTime -1 means no stop was requested,
                    // so the stop test below stays false until a real stop time is set.
                    if (helper.needsReset) {
                        helper.needsReset = false;
                        ClampedScroller ramp = helper.scroller;
                        long now = ramp.startTime = AnimationUtils.currentAnimationTimeMillis();
                        ramp.stopTime = -1L;
                        ramp.lastDeltaTime = now;
                        ramp.stopValue = 0.5F;
                    }
                    ClampedScroller ramp = helper.scroller;
                    // Ends the loop once a stop was set and its ramp-down has fully passed, or
                    // whenever shouldAnimate is false. For example, stopTime 1000 with
                    // rampDownDuration 500 stops after the clock passes 1500. Clearing animating
                    // means nothing is posted again.
                    if (ramp.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > ramp.stopTime + ramp.rampDownDuration
                            || !helper.shouldAnimate()) {
                        helper.animating = false;
                    } else {
                        if (helper.needsCancel) {
                            helper.needsCancel = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            // The cancel is sent once, so the target drops its current touch
                            // before scrolling starts.
                            MotionEvent event = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
                            helper.target.onTouchEvent(event);
                            event.recycle();
                        }
                        // Zero means no start time was recorded for the ramp, so no elapsed time
                        // can be measured.
                        if (ramp.lastDeltaTime == 0L) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        float value = ramp.valueAt(currentAnimationTimeMillis);
                        long elapsed = currentAnimationTimeMillis - ramp.lastDeltaTime;
                        ramp.lastDeltaTime = currentAnimationTimeMillis;
                        // value*4 - 4*value^2 equals 4v(1-v): it is 0 at v=0 and at v=1 and peaks
                        // at 1 when v=0.5. For example, 16 ms elapsed, v=0.5 and targetVelocity 2
                        // give 16*1*2 = 32. The int cast truncates toward zero.
                        int delta = (int) (elapsed * (value * 4.0F + -4.0F * value * value) * ramp.targetVelocity);
                        ListViewCompat.scrollListBy(helper.listView, delta);
                        // Posting on the next animation frame keeps scrolling until the stop test
                        // above clears animating.
                        ViewCompat.postOnAnimation(helper.target, this);
                    }
                }
                return;
            }
            case 5:
                ((ViewDragHelper) this.target).setDragState(ViewDragHelper.STATE_IDLE);
                return;
            case 7: {
                SettleTracker tracker = (SettleTracker) this.target;
                tracker.posted = false;
                ViewDragHelper dragHelper = ((BottomSheetBehavior) tracker.behavior).viewDragHelper;
                // Same settle loop as the side sheet, the target state applied only while the
                // bottom sheet is still in its settling state.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    tracker.schedule(tracker.targetState);
                } else {
                    BottomSheetBehavior behavior = (BottomSheetBehavior) tracker.behavior;
                    if (behavior.state == BottomSheetBehavior.STATE_SETTLING) {
                        behavior.setStateInternal(tracker.targetState);
                    }
                }
                return;
            }
            case 8: {
                // performClick runs the end icon's click handling. jumpDrawablesToCurrentState
                // then skips drawable state animations, so the icon shows its final state at once.
                View endIcon = ((TextInputLayout) this.target).endLayout.endIconView;
                endIcon.performClick();
                endIcon.jumpDrawablesToCurrentState();
                return;
            }
            default: {
                // Move the virtual cursor with the stick and repeat every frame while active
                MainActivity activity = (MainActivity) this.target;
                if (activity.cursorMode) {
                    float stickX = activity.stickX;
                    float stickY = activity.stickY;
                    float absX = Math.abs(stickX);
                    float speed = activity.cursorSpeed;
                    // A dead zone of 0.1 on each axis ignores small stick drift. For example,
                    // stickX 0.5 at speed 10 moves the cursor by 5 this tick, while stickX 0.05
                    // leaves it where it is.
                    if (absX > 0.1F) {
                        activity.cursorX = stickX * speed + activity.cursorX;
                    }
                    if (Math.abs(stickY) > 0.1F) {
                        activity.cursorY = stickY * speed + activity.cursorY;
                    }
                    float newX = activity.cursorX;
                    View webView = activity.webView;
                    if (webView == null) {
                        Checks.throwUninitialized("webView");
                        throw null;
                    }
                    // Clamped to the web view's bounds. For example, a cursor at 795 on an
                    // 800-wide view moving by +10 ends at 800, and a negative result becomes 0.
                    activity.cursorX = Checks.coerceIn(newX, 0.0F, webView.getWidth());
                    float newY = activity.cursorY;
                    View webView1 = activity.webView;
                    if (webView1 == null) {
                        Checks.throwUninitialized("webView");
                        throw null;
                    }
                    activity.cursorY = Checks.coerceIn(newY, 0.0F, webView1.getHeight());
                    // Runs after both clamps, so the drawn cursor uses the final position.
                    activity.updateVirtualCursor();
                    if (activity.cursorPressed) {
                        long uptimeMillis = SystemClock.uptimeMillis();
                        // While the cursor is pressed, each tick drags to the new position.
                        MotionEvent event = MotionEvent.obtain(uptimeMillis, uptimeMillis, MotionEvent.ACTION_MOVE, activity.cursorX, activity.cursorY, 0);
                        View webView2 = activity.webView;
                        if (webView2 == null) {
                            Checks.throwUninitialized("webView");
                            throw null;
                        }
                        webView2.dispatchTouchEvent(event);
                        // obtain takes the event from a shared pool, and recycle returns it once
                        // dispatch is done.
                        event.recycle();
                    }
                    // Repeats about every 16 ms. Once cursorMode is false, nothing reposts and
                    // the loop ends.
                    activity.mainHandler.postDelayed(this, 16L);
                }
                return;
            }
        }
    }
}
