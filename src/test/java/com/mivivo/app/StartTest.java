/*
 * Launches MainActivity under native graphics so views really draw, then checks the start address
 * and that the default layout yields 12 control views. It prints each control's type, action,
 * label and configured position beside its view's pixel position, then saves the rendered decor
 * view as target/screen.png.
 */
package com.mivivo.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;

import app.controls.ControlConfig;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: the launcher intent opens MainActivity, which loads the start address and
 * shows the default layout's controls. It prints both and writes a picture of the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void launcherStartsTheGameScreen() throws Exception {
        MainActivity activity = Launcher.launch();
        String url = shadowOf(activity.webView).getLastLoadedUrl();
        System.out.println("Loading: " + url);
        assertEquals("https://helmetheroes.com/", url);

        assertEquals(12, activity.controlsContainer.getChildCount());
        for (int i = 0; i < activity.controlsContainer.getChildCount(); i++) {
            // Assumes child i of the container is the view for control i of the current layout,
            // with one view per config in the same order.
            ControlConfig config = activity.currentLayout.controls.get(i);
            View view = activity.controlsContainer.getChildAt(i);
            String label = view instanceof Button ? " \"" + ((Button) view).getText() + "\"" : "";
            System.out.println(config.type + " " + config.action + label + " at (" + config.x + ", " + config.y
                    + ") -> x=" + view.getX() + " y=" + view.getY());
        }

        View screen = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so the decor view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream fails to open.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }
}
