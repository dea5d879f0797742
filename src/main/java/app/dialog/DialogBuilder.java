package app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Collects a dialog's title, message, view and buttons, and builds it as an AppDialog.
 */
public final class DialogBuilder {
    /** What the dialog is built from, which callers also fill in directly. */
    public final DialogParams params = new DialogParams();
    private final Context context;

    public DialogBuilder(Context context) {
        this.context = context;
    }

    public void setTitle(CharSequence title) {
        params.title = title;
    }

    public void setView(View view) {
        params.view = view;
    }

    public void setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.positiveText = text;
        params.positiveListener = listener;
    }

    /** A null listener leaves the button to just close the dialog. */
    public void setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.negativeText = text;
        params.negativeListener = listener;
    }

    /** Builds the dialog from the params, shows it and returns it. */
    public AppDialog show() {
        AppDialog dialog = new AppDialog(context);
        if (params.title != null) {
            dialog.setTitle(params.title);
        }
        if (params.message != null) {
            dialog.setMessage(params.message);
        }
        if (params.view != null) {
            dialog.setView(params.view);
        }
        dialog.controller.contentView = params.view;
        addButton(dialog, DialogInterface.BUTTON_POSITIVE, params.positiveText, params.positiveListener);
        addButton(dialog, DialogInterface.BUTTON_NEGATIVE, params.negativeText, params.negativeListener);
        addButton(dialog, DialogInterface.BUTTON_NEUTRAL, params.neutralText, params.neutralListener);
        dialog.show();
        return dialog;
    }

    private static void addButton(AppDialog dialog, int which, CharSequence text, DialogInterface.OnClickListener listener) {
        if (text != null) {
            dialog.setButton(which, text, listener);
        }
    }
}
