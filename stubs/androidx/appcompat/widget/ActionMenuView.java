// Stand-in for the library's action menu view: the handler of its overflow menu.
package androidx.appcompat.widget;

public final class ActionMenuView {
    public ActionMenuPresenter mPresenter;
}
