/*
 * Runs the confirm button of three dialogs. Mode 0 adds a profile with the typed name to the JSON
 * list in preferences, makes it active and restarts the app. Mode 1 creates a new layout with the
 * typed name, copies every control of the current layout into it, makes it current and opens the
 * editor. Mode 2 removes a profile from the list, adds its id to the pending-delete set, picks a
 * new active profile if needed and restarts. Checked JSON exceptions leave onClick unchecked
 * through rethrow.
 */
package app.controls;

import android.content.DialogInterface;
import android.widget.EditText;

import app.text.Strings;
import app.util.Checks;
import app.util.Lists;

import com.mivivo.app.MainActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ProfileOnClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    /**
     * An EditText in modes 0 and 1, and a profile id String in mode 2.
     */
    public final Object target;
    public final MainActivity activity;

    /**
     * Used for the EditText modes 0 and 1; the caller passes the mode.
     */
    public ProfileOnClickListener(EditText target, MainActivity activity, int mode) {
        this.mode = mode;
        this.target = target;
        this.activity = activity;
    }

    /**
     * Selects mode 2, deleting the profile with the given id.
     */
    public ProfileOnClickListener(MainActivity activity, String target) {
        this.mode = 2;
        this.activity = activity;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        try {
            switch (this.mode) {
                case 0: {
                    EditText input = (EditText) this.target;
                    MainActivity activity = this.activity;
                    Checks.checkParameter(input, "$input");
                    Checks.checkParameter(activity, "this$0");
                    String name = input.getText().toString();
                    // Blank or whitespace-only names are ignored and nothing is saved.
                    if (!Strings.isBlank(name)) {
                        String profilesStr = activity.getPrefs().getString("profiles_list", "[]");
                        if (profilesStr == null) profilesStr = "[]";
                        JSONArray profiles = new JSONArray(profilesStr);
                        // The new id is "profile_" followed by the current time in milliseconds.
                        String newId = "profile_" + System.currentTimeMillis();
                        JSONObject newProfile = new JSONObject();
                        newProfile.put("id", newId);
                        newProfile.put("name", name);
                        profiles.put(newProfile);
                        // The list and the active id are written in one commit, so the new profile
                        // is active after the restart.
                        activity.getPrefs().edit().putString("profiles_list", profiles.toString()).putString("active_profile_id", newId).commit();
                        activity.restartApp();
                    }
                    break;
                }
                case 1: {
                    EditText input = (EditText) this.target;
                    MainActivity activity = this.activity;
                    Checks.checkParameter(input, "$input");
                    Checks.checkParameter(activity, "this$0");
                    String name = input.getText().toString();
                    if (!Strings.isBlank(name)) {
                        String newLayoutId = UUID.randomUUID().toString();
                        Checks.checkExpression(newLayoutId, "toString(...)");
                        LayoutProfile newLayout = new LayoutProfile(newLayoutId, name, 0, null, 12);
                        List controls = activity.currentLayout.controls;
                        // Sized to the number of controls, since exactly one copy is made per
                        // control.
                        ArrayList copies = new ArrayList<>(Lists.collectionSize(controls));
                        // Copy every control of the current layout under a fresh id
                        for (ControlConfig binding : (List<ControlConfig>) controls) {
                            String copyId = UUID.randomUUID().toString();
                            Checks.checkExpression(copyId, "toString(...)");
                            String type = binding.type;
                            String action = binding.action;
                            float x = binding.x;
                            float y = binding.y;
                            int size = binding.size;
                            Checks.checkParameter(type, "type");
                            Checks.checkParameter(action, "action");
                            // Each copy keeps type, action, position and size but has a new id. It
                            // is a new object, so editing the new layout does not change the
                            // source layout's controls.
                            copies.add(new ControlConfig(copyId, type, action, x, y, size));
                        }
                        newLayout.controls.addAll(copies);
                        // The layout is added and made current before saving, so the stored data
                        // already includes it when the editor opens.
                        activity.layouts.add(newLayout);
                        activity.currentLayout = newLayout;
                        activity.saveLayouts();
                        activity.rebuildControls();
                        activity.refreshLayoutList();
                        // An open layouts popup is closed before editor mode turns on.
                        if (activity.layoutsOpen) {
                            activity.toggleLayoutsPopup();
                        }
                        activity.setEditorMode(true);
                    }
                    break;
                }
                default: {
                    String id = (String) this.target;
                    MainActivity activity = this.activity;
                    Checks.checkParameter(activity, "this$0");
                    Checks.checkParameter(id, "$id");
                    String profilesStr = activity.getPrefs().getString("profiles_list", "[]");
                    if (profilesStr == null) profilesStr = "[]";
                    JSONArray profiles = new JSONArray(profilesStr);
                    JSONArray newProfiles = new JSONArray();
                    for (int i = 0; i < profiles.length(); i++) {
                        JSONObject p = profiles.getJSONObject(i);
                        // Keeps every entry whose id differs. If no entry matches, the list is
                        // written back unchanged, though the id is still added to the pending set.
                        if (!Checks.areEqual(p.getString("id"), id)) {
                            newProfiles.put(p);
                        }
                    }
                    Set<String> pendingDeletes = activity.getPrefs().getStringSet("pending_profile_deletes", new LinkedHashSet<>());
                    // Changes a copy because SharedPreferences forbids changing the set that
                    // getStringSet returns.
                    Set<String> newPending = pendingDeletes != null ? new LinkedHashSet<String>(pendingDeletes) : new LinkedHashSet<String>();
                    newPending.add(id);
                    // The active profile is reassigned only when it is the one deleted. It becomes
                    // the first remaining entry, or "profile_init" when none remain.
                    String newActiveId = activity.getPrefs().getString("active_profile_id", "profile_init");
                    if (Checks.areEqual(newActiveId, id)) {
                        // For example, deleting the active "a" from [a, b] makes "b" active, while
                        // deleting it from [a] makes "profile_init" active.
                        newActiveId = newProfiles.length() > 0 ? newProfiles.getJSONObject(0).getString("id") : "profile_init";
                    }
                    // The list, the active id and the pending set are written in one commit before
                    // the restart.
                    activity.getPrefs().edit().putString("profiles_list", newProfiles.toString()).putString("active_profile_id", newActiveId).putStringSet("pending_profile_deletes", newPending).commit();
                    activity.restartApp();
                    break;
                }
            }
        } catch (Throwable thrown) {
            // rethrow itself throws, so the throw here only satisfies the compiler; the original
            // exception is what propagates.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets any Throwable, checked or not, escape unchanged. The
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
