// Stand-in for a library string helper, reached under the name texts.Texts: the default short
// label of an action. The JDK does the work.
package texts;

public final class Texts {

    private Texts() {
    }

    /** The action's first character, or an empty string for an empty action. */
    public static String abbreviate(String action) {
        return action.isEmpty() ? "" : action.substring(0, 1);
    }
}
