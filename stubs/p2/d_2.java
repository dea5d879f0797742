// Stand-in for a library string helper that the app reaches under the shrunk name p2.d_2: literal
// replacement and containment. The JDK does the work.
package p2;

public final class d_2 {

    private d_2() {
    }

    public static String T1(String text, String oldValue, String newValue) {
        return text.replace(oldValue, newValue);
    }

    public static boolean P1(String text, String part) {
        return text.contains(part);
    }
}
