// Stand-in for the library's text input layout: its end layout holding the end icon, and its edit text.
package com.google.android.material.textfield;

import android.view.View;
import android.widget.EditText;

public final class TextInputLayout {
    public EndCompoundLayout endLayout;
    public EditText editText;

    public static final class EndCompoundLayout {
        public View endIconView;
    }
}
