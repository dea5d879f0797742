// Stand-in for the library's toolbar: the menu view it holds.
package androidx.appcompat.widget;

public final class Toolbar {
    public ActionMenuView mMenuView;
}
