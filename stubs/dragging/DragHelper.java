// Stand-in for the library's view drag helper; nothing is animated here, so a settle ends on its first step.
package dragging;

public final class DragHelper {
    /** 0 idle, 1 dragging, 2 settling. */
    private int dragState;

    public boolean continueSettling() {
        setDragState(0);
        return false;
    }

    public void setDragState(int state) {
        dragState = state;
    }
}
