/*
 * Lets the user select and drag a control in the layout editor. On touch-down it records the
 * offset between the finger and the view's corner, makes this control the activity's selected one
 * and highlights only this view. It also rebinds the properties panel's action button, size seek
 * bar and remove button to this config. On each move it puts the view under the finger and writes
 * the view's centre back into the config as fractions of the container size, reflected
 * horizontally when mirrored. ControlPositionRunnable turns those fractions back into pixels.
 */
package app.controls;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import app.util.Checks;

import com.mivivo.app.MainActivity;
import com.mivivo.app.R;

public final class ControlDragListener implements View.OnTouchListener {

    public final MainActivity activity;
    public final ControlConfig config;

    /**
     * When true, x is stored measured from the right edge, as 1 minus the left-based fraction.
     */
    public final boolean mirrored;

    /**
     * offsetX and offsetY are the view position minus the raw finger position at touch-down.
     * Adding them back on each move keeps the grab point fixed. For example, a view at x 100
     * touched at raw x 130 gives offset -30, and a finger at 200 then places the view at 170.
     */
    public float offsetX;

    public float offsetY;

    public ControlDragListener(MainActivity mainActivity, ControlConfig controlConfig, boolean mirrored) {
        this.activity = mainActivity;
        this.config = controlConfig;
        this.mirrored = mirrored;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View v, MotionEvent event) {
        Checks.checkParameter(v, "v");
        Checks.checkParameter(event, "event");
        int action = event.getAction();
        MainActivity mainActivity = this.activity;
        ControlConfig controlConfig = this.config;
        if (action == MotionEvent.ACTION_DOWN) {
            this.offsetX = v.getX() - event.getRawX();
            this.offsetY = v.getY() - event.getRawY();
            mainActivity.selectedControl = controlConfig;
            ViewGroup container = mainActivity.controlsContainer;
            if (container == null) {
                // If throwUninitialized returns, the throw null after it still stops the method,
                // as at each such check below.
                Checks.throwUninitialized("controlsContainer");
                throw null;
            }
            int childCount = container.getChildCount();
            // Every child is deselected before this view is selected, so exactly one control shows
            // as selected.
            for (int i = 0; i < childCount; i++) {
                ViewGroup container2 = mainActivity.controlsContainer;
                if (container2 == null) {
                    Checks.throwUninitialized("controlsContainer");
                    throw null;
                }
                container2.getChildAt(i).setSelected(false);
            }
            v.setSelected(true);
            View panel = mainActivity.editorPropertiesPanel;
            if (panel == null) {
                Checks.throwUninitialized("editorPropertiesPanel");
                throw null;
            }
            panel.setVisibility(View.VISIBLE);
            TextView selectButton = mainActivity.selectActionButton;
            if (selectButton == null) {
                Checks.throwUninitialized("selectActionButton");
                throw null;
            }
            String controlAction = controlConfig.action;
            // The two joystick action codes get readable labels. Any other action is shown as its
            // raw string.
            selectButton.setText(Checks.areEqual(controlAction, "360_JOYSTICK") ? "360° Joystick" : Checks.areEqual(controlAction, "HORIZONTAL_JOYSTICK") ? "Horizontal Joystick" : controlConfig.action);
            TextView selectButton2 = mainActivity.selectActionButton;
            if (selectButton2 == null) {
                Checks.throwUninitialized("selectActionButton");
                throw null;
            }
            selectButton2.setOnClickListener(new MultiClickListener(v, controlConfig, mainActivity));
            TextView selectButton3 = mainActivity.selectActionButton;
            if (selectButton3 == null) {
                Checks.throwUninitialized("selectActionButton");
                throw null;
            }
            // The action button appears only for controls of type "button", and the property label
            // then copies its visibility.
            selectButton3.setVisibility(Checks.areEqual(controlConfig.type, "button") ? View.VISIBLE : View.GONE);
            View propertyLabel = mainActivity.findViewById(R.id.txtPropertyLabel);
            TextView selectButton4 = mainActivity.selectActionButton;
            if (selectButton4 == null) {
                Checks.throwUninitialized("selectActionButton");
                throw null;
            }
            propertyLabel.setVisibility(selectButton4.getVisibility());
            ProgressBar progressBar = mainActivity.seekBarSize;
            if (progressBar == null) {
                Checks.throwUninitialized("seekBarSize");
                throw null;
            }
            progressBar.setProgress(controlConfig.size);
            SeekBar seekBar = mainActivity.seekBarSize;
            if (seekBar == null) {
                Checks.throwUninitialized("seekBarSize");
                throw null;
            }
            // The listeners are replaced on every touch-down, so the size bar and the remove
            // button act on whichever control was touched last.
            seekBar.setOnSeekBarChangeListener(new ConfigSizeListener(v, controlConfig, mainActivity));
            mainActivity.findViewById(R.id.btnEditorRemove).setOnClickListener(new ControlsMenuClickListener(mainActivity, 1, controlConfig));
        } else if (action == MotionEvent.ACTION_MOVE) {
            v.setX(event.getRawX() + this.offsetX);
            v.setY(event.getRawY() + this.offsetY);
            // Example: a view 100 wide at x 170 in a container 1000 wide has its centre at 220 and
            // stores 0.22. When mirrored it stores 0.78.
            float centerX = (v.getWidth() / 2.0f) + v.getX();
            ViewGroup container3 = mainActivity.controlsContainer;
            if (container3 == null) {
                Checks.throwUninitialized("controlsContainer");
                throw null;
            }
            float fractionX = centerX / container3.getWidth();
            if (this.mirrored) {
                fractionX = 1.0f - fractionX;
            }
            controlConfig.x = fractionX;
            float centerY = (v.getHeight() / 2.0f) + v.getY();
            ViewGroup container4 = mainActivity.controlsContainer;
            if (container4 == null) {
                Checks.throwUninitialized("controlsContainer");
                throw null;
            }
            controlConfig.y = centerY / container4.getHeight();
        }
        // Returns true for every action, so the view keeps receiving the rest of the gesture,
        // including moves.
        return true;
    }
}
