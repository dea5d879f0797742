// Stand-in for the library's alert-dialog builder, reached under the shrunk name androidx.fragment.app.k_2; the framework AlertDialog does the work.
package androidx.fragment.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import app.dialog.AppDialog;
import app.dialog.DialogParams;

public final class k_2 {
    /** What the dialog is built from: a DialogParams, which callers also fill in directly. */
    public final Object b = new DialogParams();
    private final Context context;

    public k_2(Context context) {
        this.context = context;
    }

    public void i(CharSequence title) {
        ((DialogParams) b).title = title;
    }

    public void j(View view) {
        ((DialogParams) b).view = view;
    }

    public void g(CharSequence text, DialogInterface.OnClickListener listener) {
        DialogParams params = (DialogParams) b;
        params.positiveText = text;
        params.positiveListener = listener;
    }

    /** A null listener leaves the button to just close the dialog. */
    public void f(CharSequence text, DialogInterface.OnClickListener listener) {
        DialogParams params = (DialogParams) b;
        params.negativeText = text;
        params.negativeListener = listener;
    }

    /** Builds the dialog from the params, shows it and returns it. */
    public AppDialog k() {
        DialogParams params = (DialogParams) b;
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
