/*
 * Holds one on-screen control's settings: a fixed id, a type and action string, a position (x, y)
 * and an integer size, with value equality over all six fields. The five-argument constructor
 * draws a random UUID string for id, while the six-argument one keeps the id it is given.
 */
package app.controls;

import app.util.Checks;

import java.util.UUID;

public final class ControlConfig {

    public final String id;

    public String type;

    public String action;
    /**
     * x and y are the control's centre as fractions of the controls container's width and height,
     * as ControlDragListener writes them. x is stored before any horizontal mirroring is applied.
     */
    public float x;
    public float y;
    /**
     * The size seek bar shows this value as its progress when the control is selected.
     */
    public int size;

    public ControlConfig(String type, String action, float x, float y, int size) {
        this(UUID.randomUUID().toString(), type, action, x, y, size);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ControlConfig)) {
            return false;
        }
        ControlConfig controlConfig = (ControlConfig) other;
        // Floats are compared with Float.compare, so NaN equals NaN and 0.0f differs from -0.0f,
        // which agrees with Float.hashCode in hashCode.
        return Checks.areEqual(this.id, controlConfig.id) && Checks.areEqual(this.type, controlConfig.type) && Checks.areEqual(this.action, controlConfig.action) && Float.compare(this.x, controlConfig.x) == 0 && Float.compare(this.y, controlConfig.y) == 0 && this.size == controlConfig.size;
    }

    public int hashCode() {
        // Standard 31-based polynomial over id, type, action, x, y and size, the same fields
        // equals compares, so equal configs hash alike.
        return Integer.hashCode(this.size) + ((Float.hashCode(this.y) + ((Float.hashCode(this.x) + ((this.action.hashCode() + ((this.type.hashCode() + (this.id.hashCode() * 31)) * 31)) * 31)) * 31)) * 31);
    }

    public String toString() {
        String id = this.id;
        String type = this.type;
        String action = this.action;
        float x = this.x;
        float y = this.y;
        int size = this.size;
        StringBuilder sb = new StringBuilder("ControlConfig(id=");
        sb.append(id);
        sb.append(", type=");
        sb.append(type);
        sb.append(", action=");
        sb.append(action);
        sb.append(", x=");
        sb.append(x);
        sb.append(", y=");
        sb.append(y);
        sb.append(", size=");
        sb.append(size);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Only the three strings are checked; x, y and size accept any value.
     */
    public ControlConfig(String id, String type, String action, float x, float y, int size) {
        Checks.checkParameter(id, "id");
        Checks.checkParameter(type, "type");
        Checks.checkParameter(action, "action");
        this.id = id;
        this.type = type;
        this.action = action;
        this.x = x;
        this.y = y;
        this.size = size;
    }
}
