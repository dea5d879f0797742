/*
 * Turns analog trigger movement into a gamepad binding. For each generic motion event it takes the
 * largest absolute value in a left group of axes (left trigger, brake, RX, Z) and a right group
 * (right trigger, gas, RY, RZ). It then binds BUTTON_L2 or BUTTON_R2 through the activity when a
 * group passes the threshold, so a trigger reported on any axis of its group counts.
 */
package app.controls;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import app.util.Checks;

import com.mivivo.app.MainActivity;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public final class JoystickMotionListener implements View.OnGenericMotionListener {

    public final MainActivity activity;

    public JoystickMotionListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.View.OnGenericMotionListener
    public final boolean onGenericMotion(View view, MotionEvent motionEvent) {
        MainActivity mainActivity = this.activity;
        Checks.checkParameter(mainActivity, "this$0");
        List leftAxes = Arrays.asList(new Integer[]{MotionEvent.AXIS_LTRIGGER, MotionEvent.AXIS_BRAKE, MotionEvent.AXIS_RX, MotionEvent.AXIS_Z});
        ArrayList<Float> leftValues = new ArrayList<>(leftAxes.size());
        Iterator it = leftAxes.iterator();
        while (it.hasNext()) {
            // Absolute values let a negative deflection count the same as a positive one. For
            // example, RX at -0.8 yields 0.8 and binds L2.
            leftValues.add(Float.valueOf(Math.abs(motionEvent.getAxisValue(((Number) it.next()).intValue()))));
        }
        // maxOrNull gives null only for an empty list. Each list always holds four values, so the
        // zero fallback is not reached.
        Float leftMax = CollectionsKt.maxOrNull(leftValues);
        float rightValue = 0.0f;
        float leftValue = leftMax != null ? leftMax.floatValue() : 0.0f;
        List rightAxes = Arrays.asList(new Integer[]{MotionEvent.AXIS_RTRIGGER, MotionEvent.AXIS_GAS, MotionEvent.AXIS_RY, MotionEvent.AXIS_RZ});
        ArrayList<Float> rightValues = new ArrayList<>(rightAxes.size());
        Iterator it2 = rightAxes.iterator();
        while (it2.hasNext()) {
            rightValues.add(Float.valueOf(Math.abs(motionEvent.getAxisValue(((Number) it2.next()).intValue()))));
        }
        Float rightMax = CollectionsKt.maxOrNull(rightValues);
        if (rightMax != null) {
            rightValue = rightMax.floatValue();
        }
        // The value must exceed 0.7, so 0.7 itself does not bind. The first group is checked
        // first, so when both exceed the threshold only BUTTON_L2 is bound.
        if (leftValue > 0.7f) {
            mainActivity.bindGamepadButton(KeyEvent.KEYCODE_BUTTON_L2);
            return true;
        }
        // If neither group passes, the event is returned unconsumed.
        if (!(rightValue > 0.7f)) {
            return false;
        }
        mainActivity.bindGamepadButton(KeyEvent.KEYCODE_BUTTON_R2);
        return true;
    }
}
