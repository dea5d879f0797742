package app.controls;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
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
 * renames it. a returns the same value for every kind.
 */
public final class DialogAction extends FunctionBase implements Callback {

    public final int kind;
    public final MainActivity activity;
    public final LayoutProfile layout;

    public DialogAction(MainActivity mainActivity, LayoutProfile controlLayout, int i) {
        this.kind = i;
        this.activity = mainActivity;
        this.layout = controlLayout;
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
        int i2 = this.kind;
        LayoutProfile controlLayout = this.layout;
        MainActivity mainActivity = this.activity;
        switch (i2) {
            case 0:
                // The layout is switched to only if it is not already current, so editing the
                // active layout skips the save and rebuild.
                if (!Checks.areEqual(mainActivity.currentLayout, controlLayout)) {
                    mainActivity.currentLayout = controlLayout;
                    mainActivity.saveLayouts();
                    mainActivity.rebuildControls();
                    mainActivity.refreshLayoutList();
                }
                // The layouts popup is closed before editor mode starts.
                if (mainActivity.layoutsOpen) {
                    mainActivity.toggleLayoutsPopup();
                }
                mainActivity.setEditorMode(true);
                return;
            case 1:
                // Sizes below are dp times density; e.g. 24 dp at density 3.0 gives 72 px of
                // padding.
                float f = mainActivity.getResources().getDisplayMetrics().density;
                LinearLayout linearLayout = new LinearLayout(mainActivity);
                // 1 is vertical orientation.
                linearLayout.setOrientation(1);
                int i3 = (int) (24.0f * f);
                linearLayout.setPadding(i3, i3, i3, i3);
                linearLayout.setBackgroundColor(Color.parseColor("#F2151525"));
                TextView textView = new TextView(mainActivity);
                textView.setText("PICK LAYOUT COLOR");
                textView.setTextColor(Color.parseColor("#00D2FF"));
                textView.setTextSize(14.0f);
                // Style 1 is bold, and gravity 1 centers the text horizontally.
                textView.setTypeface((Typeface) null, 1);
                textView.setGravity(1);
                textView.setPadding(0, 0, 0, i3);
                linearLayout.addView(textView);
                FrameLayout frameLayout = new FrameLayout(mainActivity);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, (int) (80.0f * f));
                layoutParams.bottomMargin = (int) (32.0f * f);
                frameLayout.setLayoutParams(layoutParams);
                frameLayout.setBackground(frameLayout.getContext().getDrawable(R.drawable.bg_profile_card));
                // This padding is raw pixels, not dp.
                frameLayout.setPadding(8, 8, 8, 8);
                View view = new View(mainActivity);
                view.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                // The preview starts with the layout's current color.
                view.setBackgroundColor(controlLayout.color);
                frameLayout.addView(view);
                linearLayout.addView(frameLayout);
                float[] fArr = new float[3];
                Color.colorToHSV(controlLayout.color, fArr);
                SeekBar seekBar = new SeekBar(mainActivity);
                seekBar.setLayoutParams(new LinearLayout.LayoutParams(-1, (int) (40.0f * f)));
                seekBar.setMax(360);
                // Hue is truncated to whole degrees; e.g. 200.7 becomes 200.
                seekBar.setProgress((int) fArr[0]);
                // Hue spectrum shown behind the slider
                int[] iArr = new int[361];
                // 361 stops, one per degree from 0 to 360 inclusive, match the slider max of 360.
                for (int i4 = 0; i4 < 361; i4++) {
                    iArr[i4] = Color.HSVToColor(new float[]{(float) i4, 1.0f, 1.0f});
                }
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, iArr);
                gradientDrawable.setCornerRadius(8 * f);
                seekBar.setBackground(gradientDrawable);
                int i6 = (int) (12 * f);
                seekBar.setPadding(i6, 0, i6, 0);
                // The listener writes into the same array that Apply holds, so Apply sees the last
                // dragged hue.
                seekBar.setOnSeekBarChangeListener(new HueSeekListener(fArr, view));
                linearLayout.addView(seekBar);
                TextView textView2 = new TextView(mainActivity);
                textView2.setText("Slide to choose a theme color");
                textView2.setTextColor(-3355444);
                textView2.setTextSize(11.0f);
                textView2.setGravity(1);
                textView2.setPadding(0, (int) (8 * f), 0, 0);
                linearLayout.addView(textView2);
                DialogBuilder builder = new DialogBuilder(mainActivity);
                builder.setView(linearLayout);
                builder.setPositiveButton("Apply", new RenameDialogClickListener(controlLayout, fArr, mainActivity, 2));
                LayoutDialogClickListener layoutDialogClickListener = new LayoutDialogClickListener(controlLayout, mainActivity);
                builder.params.neutralText = "Reset";
                builder.params.neutralListener = layoutDialogClickListener;
                builder.setNegativeButton("Cancel", null);
                builder.show();
                return;
            default:
                EditText editText2 = new EditText(mainActivity);
                // The field is prefilled with the current name, and filter kind 3 blocks line
                // breaks like the others.
                editText2.setText(controlLayout.name);
                editText2.setHint("Layout Name");
                editText2.setSingleLine(true);
                editText2.setFilters(new InputFilter[]{new SingleLineFilter(3)});
                FrameLayout frameLayout2 = new FrameLayout(mainActivity);
                // The 60 and 20 margins are raw pixels, not dp.
                FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-1, -2);
                layoutParams2.setMargins(60, 20, 60, 20);
                editText2.setLayoutParams(layoutParams2);
                frameLayout2.addView(editText2);
                DialogBuilder builder2 = new DialogBuilder(mainActivity);
                builder2.setTitle("Rename Layout");
                builder2.setView(frameLayout2);
                builder2.setPositiveButton("Save", new RenameDialogClickListener(editText2, controlLayout, mainActivity, 1));
                builder2.setNegativeButton("Cancel", null);
                builder2.show();
                return;
        }
    }
}
