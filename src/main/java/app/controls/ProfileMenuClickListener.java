/*
 * Handles two taps on a profile row; the constructor's argument order sets the mode. Mode 0 opens
 * a rename dialog prefilled with the profile's current name, and its Save button runs
 * RenameDialogClickListener in mode 0. Mode 1 makes the tapped profile the active one by writing
 * preferences and restarting the app.
 */
package app.controls;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.dialog.DialogBuilder;
import app.util.Checks;

import com.mivivo.app.MainActivity;

public final class ProfileMenuClickListener implements View.OnClickListener {
    public final int mode;
    public final MainActivity activity;
    public final String profileId;
    /**
     * In mode 0 this field holds the profile's current display name, not an id; it prefills the
     * rename box.
     */
    public final String activeId;

    /**
     * The (activity, id, name) order selects mode 0, rename.
     */
    public ProfileMenuClickListener(MainActivity activity, String profileId, String activeId) {
        this.mode = 0;
        this.activity = activity;
        this.profileId = profileId;
        this.activeId = activeId;
    }

    /**
     * The (id, activeId, activity) order selects mode 1, switching profiles.
     */
    public ProfileMenuClickListener(String profileId, String activeId, MainActivity activity) {
        this.mode = 1;
        this.profileId = profileId;
        this.activeId = activeId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        switch (this.mode) {
            case 0: {
                MainActivity activity = this.activity;
                String id = this.profileId;
                String name = this.activeId;
                Checks.checkParameter(activity, "this$0");
                Checks.checkNotNull(id);
                Checks.checkNotNull(name);
                EditText input = new EditText(activity);
                input.setText(name);
                input.setHint("Enter Name");
                input.setSingleLine(true);
                input.setFilters(new InputFilter[]{new SingleLineFilter(2)});
                FrameLayout container = new FrameLayout(activity);
                // The margins are in pixels.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(60, 20, 60, 20);
                input.setLayoutParams(params);
                container.addView(input);
                DialogBuilder builder = new DialogBuilder(activity);
                builder.setTitle("Rename Profile");
                builder.setView(container);
                // The EditText itself is passed, so Save reads whatever text is in the box when it
                // is tapped.
                builder.setPositiveButton("Save", new RenameDialogClickListener(input, activity, id));
                builder.setNegativeButton("Cancel", null);
                builder.show();
                break;
            }
            default: {
                String id = this.profileId;
                String activeId = this.activeId;
                MainActivity activity = this.activity;
                Checks.checkParameter(activeId, "$activeId");
                Checks.checkParameter(activity, "this$0");
                // Tapping the profile that is already active does nothing. Otherwise commit()
                // writes synchronously, so the new id is stored before restartApp runs.
                if (!Checks.areEqual(id, activeId)) {
                    activity.getPrefs().edit().putString("active_profile_id", id).commit();
                    activity.restartApp();
                }
                break;
            }
        }
    }
}
