// Stand-in for the library's window-insets controller, reached under the shrunk name u1.e_2; subclasses hand the work to the framework.
package u1;

public abstract class e_2 {
    /** Hides the status and navigation bars. */
    public abstract void u();

    /** Lets a swipe show the hidden bars for a while. */
    public abstract void m();
}
