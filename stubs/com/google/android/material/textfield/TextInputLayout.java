// Stand-in for the library's text input layout: its input frame (d) and end layout (c) holding the end icon (g).
package com.google.android.material.textfield;

import android.view.View;

public final class TextInputLayout {
    public View d;
    public EndLayout c;

    public static final class EndLayout {
        public View g;
    }
}
