/*
 * Runs one deferred UI or lifecycle task for each instance. The constructor fixes an integer kind
 * and a target object, and run switches on the kind, casts the target and acts on it. The tasks
 * include refreshing an options menu, running a pending callback once, recreating an activity,
 * showing the soft keyboard, sending process pause and stop events, stepping a side sheet's settle
 * animation, and updating text field icons and layout. Recreation on API 25 to 27 uses
 * ActivityRecreator's reflected fields and methods and its shared main handler.
 */
package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.app.ActivityRecreator;
import androidx.customview.widget.ViewDragHelper;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.util.Checks;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.ClearTextEndIconDelegate;
import com.google.android.material.textfield.DropdownMenuEndIconDelegate;
import com.google.android.material.textfield.TextInputLayout;

import sheets.SettleTracker;

import widgets.PostedTask;

import java.lang.reflect.Method;

/**
 * One Runnable for several library tasks, the task chosen by kind. The type of target must match
 * what that case casts it to, or a ClassCastException follows. Kinds 3 and 8 fall to the default
 * case and treat target as a TextInputLayout.
 */
public final class LibraryRunnable implements Runnable {
    /**
     * Fixed at construction, so an instance posted several times runs the same task each time.
     */
    public final int kind;
    /**
     * Held as Object and cast only inside run, so a wrong type shows up when the task runs, not
     * when it is built.
     */
    public final Object target;

    public LibraryRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((ComponentActivity) this.target).invalidateOptionsMenu();
                return;
            case 1: {
                ReportFullyDrawnExecutorImpl owner = (ReportFullyDrawnExecutorImpl) this.target;
                // An empty slot means nothing is waiting, so a second run of this task does
                // nothing.
                Runnable pending = owner.currentRunnable;
                if (pending != null) {
                    // The pending runnable runs before the slot is cleared, so if it throws,
                    // currentRunnable stays set and a later run calls it again.
                    pending.run();
                    owner.currentRunnable = null;
                }
                return;
            }
            case 2:
                p_2.a((p_2) this.target);
                return;
            case 4: {
                // Recreate the activity; on API 26/27 relaunch it through reflection
                Activity activity = (Activity) this.target;
                // A finishing activity is left as it is, with no recreate on any API level.
                if (!activity.isFinishing()) {
                    int sdk = Build.VERSION.SDK_INT;
                    // From API 28 on, the platform recreate is enough. Older levels try the
                    // ActivityRecreator path below first.
                    if (sdk >= Build.VERSION_CODES.P) {
                        activity.recreate();
                    } else {
                        // Is 1 only on API 26 and 27, which also need the reflected relaunch
                        // method. For example, sdk 24 gives 0 and sdk 27 gives 1.
                        int needsRelaunch = sdk != Build.VERSION_CODES.O && sdk != Build.VERSION_CODES.O_MR1 ? 0 : 1;
                        Method relaunch = ActivityRecreator.requestRelaunchActivityMethod;
                        fallback: {
                            // Needs a performStop method of either arity, plus the relaunch method
                            // when needsRelaunch is 1. If any of these is missing, control leaves
                            // the fallback block and the plain recreate at the end runs.
                            if ((needsRelaunch == 0 || relaunch != null)
                                    && (ActivityRecreator.performStopActivity3ParamsMethod != null
                                            || ActivityRecreator.performStopActivity2ParamsMethod != null)) {
                                failed: {
                                    Object token;
                                    Object thread;
                                    Application application;
                                    ActivityRecreator.LifecycleCheckCallbacks callbacks;
                                    Throwable error;
                                    try {
                                        // The activity's token and main thread are read by
                                        // reflection. A null for either breaks out of fallback to
                                        // the plain recreate below.
                                        token = ActivityRecreator.tokenField.get(activity);
                                        if (token == null) {
                                            break fallback;
                                        }
                                        thread = ActivityRecreator.mainThreadField.get(activity);
                                        if (thread == null) {
                                            break fallback;
                                        }
                                        application = activity.getApplication();
                                        callbacks = new ActivityRecreator.LifecycleCheckCallbacks(activity);
                                        // The callbacks are registered before anything is posted.
                                        // A throw from a field read or from registration exits the
                                        // failed block, skips both posts and reaches the plain
                                        // recreate.
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                    } catch (Throwable e) {
                                        error = e;
                                        break failed;
                                    }
                                    Handler mainHandler = ActivityRecreator.mainHandler;
                                    try {
                                        // This first task, built with kind 1 from the callbacks
                                        // and token, is posted before the recreate so it sits in
                                        // the handler queue ahead of the task posted in finally.
                                        mainHandler.post(new PostedTask(callbacks, token, 1));
                                        try {
                                            if (sdk != Build.VERSION_CODES.O && sdk != Build.VERSION_CODES.O_MR1) {
                                                activity.recreate();
                                            } else {
                                                // Here relaunch is non-null: on API 26 and 27
                                                // needsRelaunch is 1, and the guard above then
                                                // required the method to be present.
                                                Object[] args = new Object[9];
                                                args[0] = token;
                                                args[1] = null;
                                                args[2] = null;
                                                args[3] = 0;
                                                Boolean no = Boolean.FALSE;
                                                args[4] = no;
                                                args[5] = null;
                                                args[6] = null;
                                                args[7] = no;
                                                args[8] = no;
                                                relaunch.invoke(thread, args);
                                            }
                                        } finally {
                                            // Posted whether or not the recreate or relaunch step
                                            // threw, so the kind 2 task with the application and
                                            // callbacks is queued after the first one.
                                            mainHandler.post(new PostedTask(application, callbacks, 2));
                                        }
                                        // Returning here skips the final recreate. A throw from
                                        // either post or from the relaunch is caught just below
                                        // and falls through to that recreate instead.
                                        return;
                                    } catch (Throwable e) {
                                        error = e;
                                    }
                                }
                            }
                        }
                        // Reached when the reflected members are missing, the token or thread is
                        // null, or a step threw. If the recreate at the top of the try threw, it
                        // is tried once more here.
                        activity.recreate();
                    }
                }
                return;
            }
            case 5: {
                View view = (View) this.target;
                ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
                return;
            }
            case 6: {
                ProcessLifecycleOwner owner = (ProcessLifecycleOwner) this.target;
                Checks.checkExpression(owner, "this$0");
                // Within one run, ON_PAUSE is dispatched before ON_STOP. ON_STOP also needs
                // startedCounter to be 0 and pauseSent to be set.
                if (owner.resumedCounter == 0) {
                    // pauseSent is set before dispatch so the check below sees it in the same run.
                    // For example, resumedCounter 0 and startedCounter 1 send only ON_PAUSE. A
                    // later run after startedCounter reaches 0 then sends ON_STOP, because
                    // pauseSent is still true.
                    owner.pauseSent = true;
                    owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    // This task never clears pauseSent or stopSent, so another run with both
                    // counters at 0 dispatches both events again.
                    owner.stopSent = true;
                }
                return;
            }
            case 7:
                ((CarouselLayoutManager) this.target).refreshKeylineState();
                return;
            case 9: {
                SettleTracker tracker = (SettleTracker) this.target;
                // Cleared first so that schedule can post again. While the drag helper is still
                // settling, the task reschedules itself. Once settling ends, the target state is
                // applied only while the sheet is still in its settling state.
                tracker.posted = false;
                SideSheetBehavior behavior = (SideSheetBehavior) tracker.behavior;
                ViewDragHelper dragHelper = behavior.viewDragHelper;
                // continueSettling returns true while the view has not reached its final position,
                // so the tracker is scheduled again with the same target state. A null drag helper
                // counts as finished.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    tracker.schedule(tracker.targetState);
                } else if (behavior.state == SideSheetBehavior.STATE_SETTLING) {
                    behavior.setStateInternal(tracker.targetState);
                }
                return;
            }
            case 10:
                ((ClearTextEndIconDelegate) this.target).animateIcon(true);
                return;
            case 11: {
                DropdownMenuEndIconDelegate delegate = (DropdownMenuEndIconDelegate) this.target;
                // The popup state is read fresh each run and stored both as the icon's checked
                // state and in popupShowing, which keeps the two in step.
                boolean popupShowing = delegate.autoCompleteTextView.isPopupShowing();
                delegate.setEndIconChecked(popupShowing);
                delegate.popupShowing = popupShowing;
                return;
            }
            default:
                ((TextInputLayout) this.target).editText.requestLayout();
                return;
        }
    }
}
