// Stand-in for the library's overflow-menu presenter; whoever builds the menu supplies it.
package widgets;

public interface OverflowMenuHandler {
    void showOverflow();
}
