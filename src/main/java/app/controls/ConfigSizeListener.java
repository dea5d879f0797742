/*
 * Resizes one control view live while its size slider is dragged. The chosen size in dp is stored
 * in the ControlConfig shared with the caller, and the view's width and height are set to that
 * size converted to pixels.
 */
package app.controls;

import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.mivivo.app.MainActivity;

public final class ConfigSizeListener implements SeekBar.OnSeekBarChangeListener {

    public final ControlConfig config;
    public final MainActivity activity;
    public final View view;

    public ConfigSizeListener(View view, ControlConfig config, MainActivity activity) {
        this.config = config;
        this.view = view;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Calls to setProgress from code arrive with fromUser false and change nothing.
        if (fromUser) {
            // Keep controls at a minimum size of 40dp
            if (progress < 40) {
                progress = 40;
            }
            this.config.size = progress;
            ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
            // Example: progress 30 is raised to 40, and at density 2.75 the width is (int)(40 ×
            // 2.75) = 110 px. The height copies the width, so the control stays square.
            layoutParams.width = (int) (((float) this.config.size) * this.activity.getResources().getDisplayMetrics().density);
            layoutParams.height = layoutParams.width;
            this.view.setLayoutParams(layoutParams);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
