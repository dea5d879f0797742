// Stand-in for the library's view drag helper; nothing is animated here, so a settle ends on its first step.
package androidx.customview.widget;

public final class ViewDragHelper {
    public static final int STATE_IDLE = 0;

    /** STATE_IDLE, 1 dragging or 2 settling. */
    private int dragState;

    public boolean continueSettling() {
        setDragState(STATE_IDLE);
        return false;
    }

    public void setDragState(int state) {
        dragState = state;
    }
}
