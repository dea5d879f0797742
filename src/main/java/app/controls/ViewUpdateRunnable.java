/*
 * Runs one of several view updates on the activity, chosen by the caseId given at construction.
 * Case 0 centres the virtual cursor view on cursorX and cursorY. Cases 1 and 2 show or hide the
 * controls container depending on cursorSupported. Cases 3 to 6 hide the emotes, settings,
 * accounts and layouts popups, and any other value restarts the app. Each case that reads a view
 * field goes through throwUninitialized when that field is null, and the following throw null
 * stops the method if that call returns.
 */
package app.controls;

import android.view.View;

import app.util.Checks;

import com.mivivo.app.MainActivity;

public final class ViewUpdateRunnable implements Runnable {

    public final int caseId;

    public final MainActivity activity;

    public ViewUpdateRunnable(MainActivity mainActivity, int caseId) {
        this.caseId = caseId;
        this.activity = mainActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int caseId = this.caseId;
        MainActivity mainActivity = this.activity;
        switch (caseId) {
            case 0:
                Checks.checkParameter(mainActivity, "this$0");
                View cursor = mainActivity.virtualCursor;
                if (cursor == null) {
                    Checks.throwUninitialized("virtualCursor");
                    throw null;
                }
                // Subtracting half the view's size centres the cursor on the point. For example, a
                // cursor 40 wide at cursorX 300 gets x 280, and y is placed the same way from
                // cursorY.
                cursor.setX(mainActivity.cursorX - (cursor.getWidth() / 2.0f));
                View cursor2 = mainActivity.virtualCursor;
                if (cursor2 != null) {
                    cursor2.setY(mainActivity.cursorY - (cursor2.getHeight() / 2.0f));
                    return;
                } else {
                    Checks.throwUninitialized("virtualCursor");
                    throw null;
                }
            case 1:
                Checks.checkParameter(mainActivity, "this$0");
                // Case 1 shows the container only when cursorSupported is true and otherwise does
                // nothing.
                if (mainActivity.cursorSupported) {
                    View container = mainActivity.controlsContainer;
                    if (container != null) {
                        container.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        Checks.throwUninitialized("controlsContainer");
                        throw null;
                    }
                }
                return;
            case 2:
                Checks.checkParameter(mainActivity, "this$0");
                // Case 2 is the reverse: it hides the container only when cursorSupported is
                // false.
                if (mainActivity.cursorSupported) {
                    return;
                }
                View container2 = mainActivity.controlsContainer;
                if (container2 != null) {
                    container2.setVisibility(View.GONE);
                    return;
                } else {
                    Checks.throwUninitialized("controlsContainer");
                    throw null;
                }
            case 3:
                Checks.checkParameter(mainActivity, "this$0");
                // Cases 3 to 6 each hide one popup with GONE, so it no longer takes up layout
                // space.
                View emotesPopup = mainActivity.emotesPopup;
                if (emotesPopup != null) {
                    emotesPopup.setVisibility(View.GONE);
                    return;
                } else {
                    Checks.throwUninitialized("emotesPopup");
                    throw null;
                }
            case 4:
                Checks.checkParameter(mainActivity, "this$0");
                View settingsPopup = mainActivity.settingsPopup;
                if (settingsPopup != null) {
                    settingsPopup.setVisibility(View.GONE);
                    return;
                } else {
                    Checks.throwUninitialized("settingsPopup");
                    throw null;
                }
            case 5:
                Checks.checkParameter(mainActivity, "this$0");
                View accountsPopup = mainActivity.accountsPopup;
                if (accountsPopup != null) {
                    accountsPopup.setVisibility(View.GONE);
                    return;
                } else {
                    Checks.throwUninitialized("accountsPopup");
                    throw null;
                }
            case 6:
                Checks.checkParameter(mainActivity, "this$0");
                View layoutsPopup = mainActivity.layoutsPopup;
                if (layoutsPopup != null) {
                    layoutsPopup.setVisibility(View.GONE);
                    return;
                } else {
                    Checks.throwUninitialized("layoutsPopup");
                    throw null;
                }
            // Reached by any caseId outside 0 to 6.
            default:
                Checks.checkParameter(mainActivity, "this$0");
                mainActivity.restartApp();
                return;
        }
    }
}
