package app.controls;

import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.mivivo.app.MainActivity;

/**
 * Resizes a control's view live while its size slider is dragged, and records the new size in the
 * binding.
 */
public final class ConfigSizeListener implements SeekBar.OnSeekBarChangeListener {

    public final ControlConfig config;
    public final MainActivity activity;
    public final View view;

    public ConfigSizeListener(View view, ControlConfig controlBinding, MainActivity mainActivity) {
        this.config = controlBinding;
        this.view = view;
        this.activity = mainActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Only user drags apply. Programmatic setProgress calls leave both the binding and the
        // view untouched.
        if (z) {
            // Keep controls at a minimum size of 40dp
            if (i < 40) {
                i = 40;
            }
            this.config.size = i;
            ViewGroup.LayoutParams layoutParams2 = this.view.getLayoutParams();
            // Size is kept in dp and converted to pixels here; e.g. 48 at density 2.0 gives 96 px.
            // Height copies width, so controls stay square.
            layoutParams2.width = (int) (((float) this.config.size) * this.activity.getResources().getDisplayMetrics().density);
            layoutParams2.height = layoutParams2.width;
            this.view.setLayoutParams(layoutParams2);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
