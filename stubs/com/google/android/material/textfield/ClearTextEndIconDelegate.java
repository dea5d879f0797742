// Stand-in for the library's clear-text end icon; whoever draws the icon supplies its animation.
package com.google.android.material.textfield;

public abstract class ClearTextEndIconDelegate {
    /** Shows or hides the clear icon with an animation. */
    public abstract void animateIcon(boolean show);
}
