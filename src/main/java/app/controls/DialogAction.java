/*
 * Runs one action bound to a single layout; run always calls openDialog, which chooses the work by
 * kind. Kind 0 makes the layout current, saving, rebuilding and refreshing only if it was not
 * current already, then closes the layouts popup and enters editor mode. Kind 1 shows a hue
 * picker; its slider and preview write to an hsv array that is also handed to the Apply listener.
 * Other kinds show a rename dialog. In kinds 1 and above this method only builds the dialog; the
 * layout and inputs go to the button listeners.
 */
package app.controls;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.dialog.DialogBuilder;
import app.functions.Callback;
import app.refs.FunctionBase;
import app.util.Checks;

import com.mivivo.app.MainActivity;
import com.mivivo.app.R;

import kotlin.Unit;

/**
 * Deferred action bound to one layout: kind 0 edits it, kind 1 picks its color, and any other kind
 * renames it. run returns the same value for every kind.
 */
public final class DialogAction extends FunctionBase implements Callback {

    public final int kind;
    public final MainActivity activity;
    /**
     * The layout every kind acts on; kind 0 also compares it with the activity's currentLayout.
     */
    public final LayoutProfile layout;

    public DialogAction(MainActivity activity, LayoutProfile layout, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.layout = layout;
    }

    @Override
    public final Object run() {
        switch (this.kind) {
            case 0:
                openDialog();
                return Unit.INSTANCE;
            case 1:
                openDialog();
                return Unit.INSTANCE;
            default:
                openDialog();
                return Unit.INSTANCE;
        }
    }

    public final void openDialog() {
        int kind = this.kind;
        LayoutProfile controlLayout = this.layout;
        MainActivity mainActivity = this.activity;
        switch (kind) {
            case 0:
                // If the layout is already current, saving, rebuilding and refreshing the list are
                // skipped, and only the popup and editor-mode steps run.
                if (!Checks.areEqual(mainActivity.currentLayout, controlLayout)) {
                    mainActivity.currentLayout = controlLayout;
                    mainActivity.saveLayouts();
                    mainActivity.rebuildControls();
                    mainActivity.refreshLayoutList();
                }
                // The toggle runs only while layoutsOpen is set, so a closed popup is not opened
                // on the way into the editor.
                if (mainActivity.layoutsOpen) {
                    mainActivity.toggleLayoutsPopup();
                }
                mainActivity.setEditorMode(true);
                return;
            case 1:
                float density = mainActivity.getResources().getDisplayMetrics().density;
                LinearLayout content = new LinearLayout(mainActivity);
                content.setOrientation(LinearLayout.VERTICAL);
                // 24 dp in pixels, e.g. 48 px at density 2. It is used on all four sides and again
                // below the title.
                int padding = (int) (24.0f * density);
                content.setPadding(padding, padding, padding, padding);
                content.setBackgroundColor(Color.parseColor("#F2151525"));
                TextView title = new TextView(mainActivity);
                title.setText("PICK LAYOUT COLOR");
                title.setTextColor(Color.parseColor("#00D2FF"));
                title.setTextSize(14.0f);
                title.setTypeface(null, Typeface.BOLD);
                title.setGravity(Gravity.CENTER_HORIZONTAL);
                title.setPadding(0, 0, 0, padding);
                content.addView(title);
                FrameLayout previewFrame = new FrameLayout(mainActivity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (80.0f * density));
                layoutParams.bottomMargin = (int) (32.0f * density);
                previewFrame.setLayoutParams(layoutParams);
                previewFrame.setBackground(previewFrame.getContext().getDrawable(R.drawable.bg_profile_card));
                // These 8s are raw pixels, unlike the other sizes here, which are scaled by
                // density.
                previewFrame.setPadding(8, 8, 8, 8);
                View preview = new View(mainActivity);
                preview.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                preview.setBackgroundColor(controlLayout.color);
                previewFrame.addView(preview);
                content.addView(previewFrame);
                float[] hsv = new float[3];
                // hsv[0] is the hue from 0 to 360; the slider starts there, with the fraction
                // truncated. Saturation and value keep the layout color's values until the slider
                // moves.
                Color.colorToHSV(controlLayout.color, hsv);
                SeekBar seekBar = new SeekBar(mainActivity);
                seekBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (40.0f * density)));
                // A maximum of 360 makes slider progress equal hue degrees one to one.
                seekBar.setMax(360);
                seekBar.setProgress((int) hsv[0]);
                // Hue spectrum shown behind the slider
                int[] hueColors = new int[361];
                // The loop makes 361 stops, 0 through 360 inclusive, each at full saturation and
                // value. Hue 0 and hue 360 are both red, so the two ends of the strip match.
                for (int degree = 0; degree < 361; degree++) {
                    hueColors[degree] = Color.HSVToColor(new float[]{(float) degree, 1.0f, 1.0f});
                }
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, hueColors);
                gradientDrawable.setCornerRadius(8 * density);
                seekBar.setBackground(gradientDrawable);
                int sidePadding = (int) (12 * density);
                seekBar.setPadding(sidePadding, 0, sidePadding, 0);
                // The listener writes into the same hsv array that Apply receives below, so Apply
                // sees the last hue chosen on the slider.
                seekBar.setOnSeekBarChangeListener(new HueSeekListener(hsv, preview));
                content.addView(seekBar);
                TextView hint = new TextView(mainActivity);
                hint.setText("Slide to choose a theme color");
                hint.setTextColor(Color.LTGRAY);
                hint.setTextSize(11.0f);
                hint.setGravity(Gravity.CENTER_HORIZONTAL);
                hint.setPadding(0, (int) (8 * density), 0, 0);
                content.addView(hint);
                DialogBuilder builder = new DialogBuilder(mainActivity);
                builder.setView(content);
                // RenameDialogClickListener of kind 2 gets the array, not a color, so it can read
                // the values as they are when Apply is pressed.
                builder.setPositiveButton("Apply", new RenameDialogClickListener(controlLayout, hsv, mainActivity, 2));
                LayoutDialogClickListener resetListener = new LayoutDialogClickListener(controlLayout, mainActivity);
                // The neutral button is set through the params fields directly; Reset goes to
                // LayoutDialogClickListener with the same layout.
                builder.params.neutralText = "Reset";
                builder.params.neutralListener = resetListener;
                builder.setNegativeButton("Cancel", null);
                builder.show();
                return;
            default:
                EditText nameInput = new EditText(mainActivity);
                // The field is prefilled with the layout's current name.
                nameInput.setText(controlLayout.name);
                nameInput.setHint("Layout Name");
                nameInput.setSingleLine(true);
                // Kind 3 falls to SingleLineFilter's default branch, which applies the same
                // line-break check as the other kinds.
                nameInput.setFilters(new InputFilter[]{new SingleLineFilter(3)});
                FrameLayout inputFrame = new FrameLayout(mainActivity);
                FrameLayout.LayoutParams inputParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                inputParams.setMargins(60, 20, 60, 20);
                nameInput.setLayoutParams(inputParams);
                inputFrame.addView(nameInput);
                DialogBuilder renameBuilder = new DialogBuilder(mainActivity);
                renameBuilder.setTitle("Rename Layout");
                renameBuilder.setView(inputFrame);
                // The Save listener gets the EditText and the layout, so it reads the edited name
                // only when Save is pressed.
                renameBuilder.setPositiveButton("Save", new RenameDialogClickListener(nameInput, controlLayout, mainActivity, 1));
                renameBuilder.setNegativeButton("Cancel", null);
                renameBuilder.show();
                return;
        }
    }
}
