// Stand-in for the library's action menu view: the handler of its overflow menu.
package androidx.appcompat.widget;

import widgets.OverflowMenuHandler;

public final class ActionMenuView {
    public OverflowMenuHandler mPresenter;
}
