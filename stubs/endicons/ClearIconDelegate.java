// Stand-in for the library's clear-text end icon; whoever draws the icon supplies its animation.
package endicons;

public abstract class ClearIconDelegate {
    /** Shows or hides the clear icon with an animation. */
    public abstract void animateIcon(boolean show);
}
