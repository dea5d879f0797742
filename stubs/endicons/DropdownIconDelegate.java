// Stand-in for the library's dropdown end icon: it follows the popup of its AutoCompleteTextView.
package endicons;

import android.widget.AutoCompleteTextView;

public final class DropdownIconDelegate {
    public AutoCompleteTextView autoComplete;
    /** The popup state last seen. */
    public boolean popupShowing;

    /** The field shows as activated while the popup is open. */
    public void setChecked(boolean checked) {
        autoComplete.setActivated(checked);
    }
}
