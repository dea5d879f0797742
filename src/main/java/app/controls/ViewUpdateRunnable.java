package app.controls;

import android.view.View;

import app.util.Checks;

import com.mivivo.app.MainActivity;

/**
 * Runs one UI update on the activity, chosen by caseId. Case 0 centers the virtual cursor, 1 and 2
 * show or hide the controls container, and 3 to 6 each hide one popup. Any other value restarts
 * the app.
 */
public final class ViewUpdateRunnable implements Runnable {

    public final int caseId;

    public final MainActivity activity;

    public ViewUpdateRunnable(MainActivity mainActivity, int i) {
        this.caseId = i;
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.caseId;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                Checks.checkParameter(mainActivity, "this$0");
                View view = mainActivity.virtualCursor;
                if (view == null) {
                    Checks.throwUninitialized("virtualCursor");
                    throw null;
                }
                // Subtracting half the size centers the cursor view on (cursorX, cursorY). For
                // example, cursorX 300 with a 40 px wide cursor gives setX(280). Width is 0 until
                // layout, so before then the corner sits on the point instead.
                view.setX(mainActivity.cursorX - (view.getWidth() / 2.0f));
                View view2 = mainActivity.virtualCursor;
                if (view2 != null) {
                    view2.setY(mainActivity.cursorY - (view2.getHeight() / 2.0f));
                    return;
                } else {
                    Checks.throwUninitialized("virtualCursor");
                    throw null;
                }
            case 1:
                Checks.checkParameter(mainActivity, "this$0");
                // Shows the container only when cursorSupported is true. Otherwise nothing
                // changes.
                if (mainActivity.cursorSupported) {
                    View view3 = mainActivity.controlsContainer;
                    if (view3 != null) {
                        view3.setVisibility(0);
                        return;
                    } else {
                        Checks.throwUninitialized("controlsContainer");
                        throw null;
                    }
                }
                return;
            case 2:
                Checks.checkParameter(mainActivity, "this$0");
                // The reverse of case 1: the container is hidden only when cursorSupported is
                // false.
                if (mainActivity.cursorSupported) {
                    return;
                }
                View view4 = mainActivity.controlsContainer;
                if (view4 != null) {
                    view4.setVisibility(8);
                    return;
                } else {
                    Checks.throwUninitialized("controlsContainer");
                    throw null;
                }
            case 3:
                Checks.checkParameter(mainActivity, "this$0");
                View view5 = mainActivity.emotesPopup;
                if (view5 != null) {
                    view5.setVisibility(8);
                    return;
                } else {
                    Checks.throwUninitialized("emotesPopup");
                    throw null;
                }
            case 4:
                Checks.checkParameter(mainActivity, "this$0");
                View view6 = mainActivity.settingsPopup;
                if (view6 != null) {
                    view6.setVisibility(8);
                    return;
                } else {
                    Checks.throwUninitialized("settingsPopup");
                    throw null;
                }
            case 5:
                Checks.checkParameter(mainActivity, "this$0");
                View view7 = mainActivity.accountsPopup;
                if (view7 != null) {
                    view7.setVisibility(8);
                    return;
                } else {
                    Checks.throwUninitialized("accountsPopup");
                    throw null;
                }
            case 6:
                Checks.checkParameter(mainActivity, "this$0");
                View view8 = mainActivity.layoutsPopup;
                if (view8 != null) {
                    view8.setVisibility(8);
                    return;
                } else {
                    Checks.throwUninitialized("layoutsPopup");
                    throw null;
                }
            default:
                Checks.checkParameter(mainActivity, "this$0");
                mainActivity.restartApp();
                return;
        }
    }
}
