// Stand-in for a library runtime class that the app reaches under the shrunk name n2.c_2: an int
// progression from first towards last by step, of which the app reads the last element.
package n2;

public final class c_2 {

    /** The last element the progression reaches; last itself when the range is empty. */
    public final int b;

    public c_2(int first, int last, int step) {
        if (step > 0) {
            b = first >= last ? last : (int) (last - Math.floorMod((long) last - first, (long) step));
        } else {
            b = first <= last ? last : (int) (last + Math.floorMod((long) first - last, -(long) step));
        }
    }
}
