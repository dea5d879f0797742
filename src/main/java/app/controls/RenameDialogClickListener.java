/*
 * Runs the confirm button of three dialogs. Mode 0 renames a profile in the JSON list in
 * preferences, refreshes the account list, and updates the header text if that profile is active.
 * Mode 1 renames a layout. Any other mode sets a layout's colour from an HSV array. Modes 1 and
 * other save and rebuild through the activity, and checked JSON exceptions leave onClick unchecked
 * through rethrow.
 */
package app.controls;

import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import app.text.Strings;
import app.util.Checks;

import com.mivivo.app.MainActivity;
import com.mivivo.app.R;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RenameDialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    /**
     * The meaning depends on mode. Mode 0 uses an EditText with a profile id, mode 1 an EditText
     * with a LayoutProfile, and other modes a LayoutProfile with a float[] HSV array.
     */
    public final Object input;
    public final MainActivity activity;
    public final Object extra;

    /**
     * Fixes mode 0; profileId is kept in extra.
     */
    public RenameDialogClickListener(EditText input, MainActivity activity, String profileId) {
        this.mode = 0;
        this.input = input;
        this.activity = activity;
        this.extra = profileId;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        try {
            switch (this.mode) {
                case 0: {
                    EditText input = (EditText) this.input;
                    String profileId = (String) this.extra;
                    MainActivity activity = this.activity;
                    Checks.checkParameter(input, "$input");
                    Checks.checkParameter(activity, "this$0");
                    Checks.checkParameter(profileId, "$profileId");
                    String newName = input.getText().toString();
                    if (!Strings.isBlank(newName)) {
                        String profilesStr = activity.getPrefs().getString("profiles_list", "[]");
                        if (profilesStr == null) profilesStr = "[]";
                        JSONArray profiles = new JSONArray(profilesStr);
                        JSONArray newProfiles = new JSONArray();
                        // Copies every entry in its original order, renaming each entry whose id
                        // matches. If none matches, the list is saved unchanged.
                        for (int i = 0; i < profiles.length(); i++) {
                            JSONObject p = profiles.getJSONObject(i);
                            if (Checks.areEqual(p.getString("id"), profileId)) {
                                p.put("name", newName);
                            }
                            newProfiles.put(p);
                        }
                        // apply() updates the in-memory preferences at once, so the read below
                        // already sees the saved list; the disk write finishes later.
                        activity.getPrefs().edit().putString("profiles_list", newProfiles.toString()).apply();
                        activity.refreshAccountList();
                        // The header is updated only when the renamed profile is the active one;
                        // an unset active id counts as "profile_init".
                        if (Checks.areEqual(profileId, activity.getPrefs().getString("active_profile_id", "profile_init"))) {
                            ((TextView) activity.findViewById(R.id.txtCurrentProfile)).setText(newName);
                        }
                    }
                    break;
                }
                case 1: {
                    EditText input = (EditText) this.input;
                    LayoutProfile layout = (LayoutProfile) this.extra;
                    MainActivity activity = this.activity;
                    Checks.checkParameter(input, "$input");
                    Checks.checkParameter(layout, "$lp");
                    Checks.checkParameter(activity, "this$0");
                    String name = input.getText().toString();
                    // Blank names are ignored and the layout keeps its old name.
                    if (!Strings.isBlank(name)) {
                        layout.name = name;
                        activity.saveLayouts();
                        activity.rebuildControls();
                        activity.refreshLayoutList();
                    }
                    break;
                } default: {
                    LayoutProfile layout = (LayoutProfile) this.input;
                    float[] hsv = (float[]) this.extra;
                    MainActivity activity = this.activity;
                    Checks.checkParameter(layout, "$lp");
                    Checks.checkParameter(hsv, "$hsv");
                    Checks.checkParameter(activity, "this$0");
                    // HSVToColor takes hue 0 to 360 and saturation and value 0 to 1. For example,
                    // {200, 1, 1} gives the opaque colour #00AAFF.
                    layout.color = Color.HSVToColor(hsv);
                    activity.saveLayouts();
                    activity.rebuildControls();
                    break;
                }
            }
        } catch (Throwable thrown) {
            // rethrow always throws; the throw keyword here only satisfies the compiler.
            throw rethrow(thrown);
        }
    }

    /**
     * Mode 1 expects an EditText and a LayoutProfile. Other modes expect a LayoutProfile and a
     * float[] of HSV.
     */
    public RenameDialogClickListener(Object input, Object extra, MainActivity activity, int mode) {
        this.mode = mode;
        this.input = input;
        this.extra = extra;
        this.activity = activity;
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets any Throwable escape unchanged while the signature declares no
        // checked exception.
        throw (T) thrown;
    }
}
