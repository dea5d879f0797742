// Stand-in for the library's dropdown end icon: it follows the popup of its AutoCompleteTextView.
package com.google.android.material.textfield;

import android.widget.AutoCompleteTextView;

public final class DropdownMenuEndIconDelegate {
    public AutoCompleteTextView autoCompleteTextView;
    /** The popup state last seen. */
    public boolean popupShowing;

    /** The field shows as activated while the popup is open. */
    public void setEndIconChecked(boolean checked) {
        autoCompleteTextView.setActivated(checked);
    }
}
