// Stand-in for a library runtime helper that the app reaches under the shrunk name c2.h_2: the
// largest of a collection of floats. The JDK does the work.
package c2;

public final class h_2 {

    private h_2() {
    }

    /** The largest value, or null when there is none. */
    public static Float P1(Iterable values) {
        Float largest = null;
        for (Object value : values) {
            float current = (Float) value;
            largest = largest == null ? current : Math.max(largest, current);
        }
        return largest;
    }
}
