package com.mivivo.app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function2;

/**
 * On-screen stick: a base circle and a knob that follows the finger. Each touch reports the angle
 * in degrees (0 right, 90 down, 180 left, 270 up) and the distance from the centre, 0 to 1. In
 * legacy mode the knob moves left and right only.
 */
public final class JoystickView extends View {
    public final Paint basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint knobPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean legacyMode;
    public Function2 moveListener;
    public float knobX;
    public float knobY;

    /**
     * Bit 2 of defaultsMask drops attrs and bit 4 drops defStyleAttr, as LayoutProfile's mask does.
     */
    public JoystickView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, Object marker) {
        super(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
        knobPaint.setColor(Color.WHITE);
        setBaseColor(Color.parseColor("#00D2FF"));
    }

    public void setLegacyMode(boolean legacy) {
        this.legacyMode = legacy;
    }

    /**
     * The base is drawn in the layout colour at half alpha, so the knob stays visible over it.
     */
    public void setBaseColor(int color) {
        basePaint.setColor((color & 0xffffff) | 0x80000000);
        invalidate();
    }

    public void setOnJoystickMoveListener(Function2 listener) {
        this.moveListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2.0f;
        canvas.drawCircle(getWidth() / 2.0f, getHeight() / 2.0f, radius, basePaint);
        canvas.drawCircle(getWidth() / 2.0f + knobX, getHeight() / 2.0f + knobY, radius * 0.4f, knobPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            knobX = 0.0f;
            knobY = 0.0f;
            report(0.0, 0.0f);
        } else {
            // The knob travels until its edge meets the base's edge.
            float travel = Math.min(getWidth(), getHeight()) / 2.0f * 0.6f;
            float dx = event.getX() - getWidth() / 2.0f;
            float dy = legacyMode ? 0.0f : event.getY() - getHeight() / 2.0f;
            float length = (float) Math.hypot(dx, dy);
            float distance = travel > 0 ? Math.min(length / travel, 1.0f) : 0.0f;
            float scale = length > 0 ? distance * travel / length : 0.0f;
            knobX = dx * scale;
            knobY = dy * scale;
            double angle = Math.toDegrees(Math.atan2(dy, dx));
            report(angle < 0 ? angle + 360.0 : angle, distance);
        }
        invalidate();
        return true;
    }

    private void report(double angle, float distance) {
        if (moveListener != null) {
            moveListener.invoke(angle, distance);
        }
    }
}
