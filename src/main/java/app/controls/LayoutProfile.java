package app.controls;

import android.graphics.Color;

import app.util.Checks;

import java.util.ArrayList;
import java.util.List;

public final class LayoutProfile {

    public final String id;

    public String name;
    public int color;

    public final List<ControlConfig> controls;

    // Each set bit of defaultsMask replaces the matching value with its default
    public LayoutProfile(String id, String name, int color, List<ControlConfig> controls, int defaultsMask) {
        // Bit 1 sets id "default", bit 2 sets name "Default", bit 4 sets color #00D2FF, and bit 8
        // sets a new empty controls list. For example, mask 6 keeps the given id and controls but
        // uses the default name and color.
        if ((defaultsMask & 1) != 0) {
            id = "default";
        }
        if ((defaultsMask & 2) != 0) {
            name = "Default";
        }
        if ((defaultsMask & 4) != 0) {
            color = Color.parseColor("#00D2FF");
        }
        List list;
        if ((defaultsMask & 8) != 0) {
            list = new ArrayList();
        } else {
            list = controls;
        }
        Checks.checkParameter(id, "id");
        Checks.checkParameter(name, "name");
        Checks.checkParameter(list, "controls");
        this.id = id;
        this.name = name;
        this.color = color;
        this.controls = list;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LayoutProfile)) {
            return false;
        }
        LayoutProfile layoutProfile = (LayoutProfile) other;
        // Profiles are equal only when their controls match element by element in the same order,
        // using ControlConfig.equals.
        return Checks.areEqual(this.id, layoutProfile.id) && Checks.areEqual(this.name, layoutProfile.name) && this.color == layoutProfile.color && Checks.areEqual(this.controls, layoutProfile.controls);
    }

    /**
     * name, color and the controls list are mutable, so the hash changes whenever a profile or one
     * of its controls is edited.
     */
    public int hashCode() {
        return this.controls.hashCode() + ((Integer.hashCode(this.color) + ((this.name.hashCode() + (this.id.hashCode() * 31)) * 31)) * 31);
    }

    public String toString() {
        String id = this.id;
        String name = this.name;
        int color = this.color;
        List<ControlConfig> controls = this.controls;
        StringBuilder sb = new StringBuilder("LayoutProfile(id=");
        sb.append(id);
        sb.append(", name=");
        sb.append(name);
        sb.append(", color=");
        sb.append(color);
        sb.append(", controls=");
        sb.append(controls);
        sb.append(")");
        return sb.toString();
    }
}
