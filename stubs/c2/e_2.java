// Stand-in for a library runtime helper that the app reaches under the shrunk name c2.e_2: filling
// a map from pairs and deleting a folder with all it holds. The JDK does the work.
package c2;

import b2.a_2;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

public final class e_2 {

    private e_2() {
    }

    public static void O1(Map map, a_2[] pairs) {
        for (a_2 pair : pairs) {
            map.put(pair.a, pair.b);
        }
    }

    /** Deletes the file, or the folder and everything in it; true when all of it is gone. */
    public static boolean L1(File file) {
        boolean childrenDeleted = true;
        File[] children = Files.isSymbolicLink(file.toPath()) ? null : file.listFiles();
        if (children != null) {
            for (File child : children) {
                childrenDeleted &= L1(child);
            }
        }
        return file.delete() && childrenDeleted;
    }
}
