package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * The app's alert dialog. controller.contentView is the view the builder set, or null.
 */
public final class AppDialog extends AlertDialog {
    public final Controller controller = new Controller();

    public AppDialog(Context context) {
        super(context);
    }

    public void close() {
        dismiss();
    }

    public static final class Controller {
        public View contentView;
    }
}
