// Stand-in for the library's overflow-menu presenter; whoever builds the menu supplies it.
package androidx.appcompat.widget;

public interface ActionMenuPresenter {
    boolean showOverflowMenu();
}
