/*
 * Handles dialog button clicks for four actions chosen by caseId. Case 0 removes every gamepad
 * binding whose action is a movement action and drops the controls ValuePredicate matches from the
 * current layout. It then stores the remaining mapping as JSON, saves layouts, rebuilds the
 * controls and refreshes stick directions. Case 1 clears the pending remap action. Case 2 opens a
 * second confirmation dialog whose positive button uses case 3. Case 3, or any other value,
 * commits a "nuclear_reset_pending" flag and restarts the app.
 */
package app.controls;

import android.content.DialogInterface;

import app.dialog.DialogBuilder;
import app.util.Checks;

import com.mivivo.app.MainActivity;

import kotlin.collections.CollectionsKt;
import kotlin.internal.ProgressionUtilKt;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.internal.markers.KMutableIterable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;
import java.util.Set;

public final class ResetClickListener implements DialogInterface.OnClickListener {

    public final int caseId;

    public final MainActivity activity;

    public ResetClickListener(MainActivity mainActivity, int caseId) {
        this.caseId = caseId;
        this.activity = mainActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int caseId = this.caseId;
        MainActivity mainActivity = this.activity;
        switch (caseId) {
            case 0:
                Checks.checkParameter(mainActivity, "this$0");
                List<String> movementActions = Arrays.asList(new String[]{"LEFT", "RIGHT", "JUMP", "DOWN"});
                LinkedHashMap mapping = mainActivity.gamepadMapping;
                // Matching entries are gathered into a separate map first. Removing them from
                // gamepadMapping while iterating its entry set would throw
                // ConcurrentModificationException.
                LinkedHashMap movementBindings = new LinkedHashMap();
                for (Map.Entry entry : (Set<Map.Entry>) mapping.entrySet()) {
                    if (movementActions.contains((String) entry.getValue())) {
                        movementBindings.put(entry.getKey(), entry.getValue());
                    }
                }
                Set keys = movementBindings.keySet();
                Checks.checkParameter(keys, "<this>");
                // Copy the keys so the mapping can be modified while iterating
                Iterable iterable = Collections.emptyList();
                // Zero keys leave the empty list, one key uses singletonList, and more keys are
                // copied into an ArrayList. For example, bindings for DPAD_LEFT and DPAD_RIGHT
                // give a two-item ArrayList.
                int size = keys.size();
                if (size != 0) {
                    if (size != 1) {
                        iterable = new ArrayList(keys);
                    } else {
                        iterable = Collections.singletonList(keys instanceof List ? ((List) keys).get(0) : keys.iterator().next());
                        Checks.checkExpression(iterable, "singletonList(...)");
                    }
                }
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    // Keys are Integer key codes, and the intValue round trip yields an equal
                    // Integer, so remove finds the entry.
                    mapping.remove(Integer.valueOf(((Number) it.next()).intValue()));
                }
                List controls = mainActivity.currentLayout.controls;
                ValuePredicate buttonJumpFilter = ValuePredicate.INSTANCE;
                Checks.checkParameter(controls, "<this>");
                // Removes every control the filter matches, in place
                if (!(controls instanceof RandomAccess)) {
                    if ((controls instanceof KMappedMarker) && !(controls instanceof KMutableIterable)) {
                        String name = controls.getClass().getName();
                        ClassCastException classCastException = new ClassCastException(name.concat(" cannot be cast to kotlin.collections.MutableIterable"));
                        throw TypeIntrinsics.throwCce(classCastException);
                    }
                    Iterator it2 = controls.iterator();
                    while (it2.hasNext()) {
                        if (((Boolean) buttonJumpFilter.apply(it2.next())).booleanValue()) {
                            it2.remove();
                        }
                    }
                } else {
                    // Random-access lists are compacted in place. Kept elements shift down to
                    // index kept, then the tail is removed from the end back to kept. For example,
                    // [A, B, C] with B matched moves C to index 1, makes kept 2 and removes index
                    // 2, leaving [A, C]. For step 1, last is simply the last index, -1 for an
                    // empty list, so the loop is skipped.
                    int last = ProgressionUtilKt.getProgressionLastElement(0, CollectionsKt.getLastIndex(controls), 1);
                    int kept = 0;
                    for (int index = 0; index <= last; index++) {
                        Object control = controls.get(index);
                        if (!((Boolean) buttonJumpFilter.apply(control)).booleanValue()) {
                            if (kept != index) {
                                controls.set(kept, control);
                            }
                            kept++;
                        }
                    }
                    if (kept < controls.size()) {
                        int lastIndex = CollectionsKt.getLastIndex(controls);
                        if (kept <= lastIndex) {
                            while (true) {
                                controls.remove(lastIndex);
                                if (lastIndex == kept) {
                                    break;
                                }
                                lastIndex--;
                            }
                        }
                    }
                }
                // JSON keys are the key codes as decimal strings and the values are action names.
                // The whole remaining mapping overwrites the stored one.
                JSONObject json = new JSONObject();
                try {
                    for (Map.Entry entry2 : (Set<Map.Entry>) mapping.entrySet()) {
                        int keyCode = ((Number) entry2.getKey()).intValue();
                        String action = (String) entry2.getValue();
                        json.put(String.valueOf(keyCode), action);
                    }
                } catch (JSONException e) {
                    // The JSONException is rethrown unwrapped, without a checked-exception
                    // declaration.
                    throw sneakyThrow(e);
                }
                mainActivity.getPrefs().edit().putString("gamepad_mapping", json.toString()).apply();
                // Layouts are saved and the controls rebuilt from the pruned list before the stick
                // directions are reset.
                mainActivity.saveLayouts();
                mainActivity.rebuildControls();
                mainActivity.updateStickDirections(Collections.emptySet(), 0.0f);
                return;
            case 1:
                Checks.checkParameter(mainActivity, "this$0");
                // Cancelling drops the pending remap action, so no later input is bound to it.
                mainActivity.pendingRemapAction = null;
                return;
            case 2:
                Checks.checkParameter(mainActivity, "this$0");
                DialogBuilder builder = new DialogBuilder(mainActivity);
                builder.setTitle("Final Warning");
                builder.params.message = "This cannot be undone. You will lose ALL saved layout profiles and your account manager list will be emptied. Proceed?";
                // Only this second confirmation reaches the reset. Cancel has no listener, so it
                // just closes the dialog.
                builder.setPositiveButton("DELETE EVERYTHING", new ResetClickListener(mainActivity, 3));
                builder.setNegativeButton("Cancel", null);
                builder.show();
                return;
            default:
                Checks.checkParameter(mainActivity, "this$0");
                // commit writes synchronously, unlike apply, so the flag is stored before
                // restartApp runs.
                mainActivity.getPrefs().edit().putBoolean("nuclear_reset_pending", true).commit();
                mainActivity.restartApp();
                return;
        }
    }

    // Rethrows a checked exception without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable propagates as is, and the declared
        // RuntimeException return is never produced.
        throw (T) thrown;
    }
}
