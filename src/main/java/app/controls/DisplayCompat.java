/*
 * Static helpers that wrap single platform calls: making and building PrecomputedText parameters,
 * and setting a window's display cutout mode.
 */
package app.controls;

import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.WindowManager;

public abstract class DisplayCompat {
    public static PrecomputedText.Params.Builder newParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }

    public static void setCutoutMode(WindowManager.LayoutParams lp, int mode) {
        // layoutInDisplayCutoutMode exists only from API 28, so callers must check the SDK level
        // first, as ButtonActionTask does.
        lp.layoutInDisplayCutoutMode = mode;
    }
}
