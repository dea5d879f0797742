/*
 * Fields that DialogBuilder.show reads to build a dialog; a null title, message or view is simply
 * skipped.
 */
package app.dialog;

import android.content.DialogInterface;
import android.view.View;

/**
 * What the dialog builder collects before it builds an AppDialog.
 */
public final class DialogParams {
    public CharSequence title;
    public CharSequence message;
    public View view;
    /**
     * A button is added only when its text is non-null.
     */
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
    public CharSequence neutralText;
    public DialogInterface.OnClickListener neutralListener;
}
