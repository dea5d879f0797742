/*
 * Recolors a preview view as a hue slider moves. The chosen hue is written into an hsv array given
 * by the caller rather than a copy, so anyone else holding that array sees the latest choice.
 */
package app.controls;

import android.graphics.Color;
import android.view.View;
import android.widget.SeekBar;

public final class HueSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final float[] hsv;
    public final View target;

    public HueSeekListener(float[] hsv, View target) {
        this.hsv = hsv;
        this.target = target;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // Full saturation and value, only the hue follows the slider
            float[] hsv = this.hsv;
            // Example: progress 120 gives HSV(120, 1, 1), which is pure green, 0xFF00FF00.
            hsv[0] = (float) progress;
            hsv[1] = 1.0f;
            hsv[2] = 1.0f;
            this.target.setBackgroundColor(Color.HSVToColor(hsv));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
