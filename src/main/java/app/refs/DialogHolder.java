package app.refs;

import app.dialog.AppDialog;

/**
 * Filled once a dialog is built, so listeners made before it can close it.
 */
public final class DialogHolder {
    public AppDialog dialog;
}
