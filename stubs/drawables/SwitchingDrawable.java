// Stand-in for the library's drawable that animates between two states; subclasses draw them.
package drawables;

import android.graphics.drawable.Drawable;

public abstract class SwitchingDrawable extends Drawable {
    /** Animates towards the end state, or back when false. */
    public abstract void animate(boolean toEnd);
}
