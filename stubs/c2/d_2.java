// Stand-in for a library runtime helper that the app reaches under the shrunk name c2.d_2: list and map sizing, drawable lookup, closing and reading streams, and stack
// trimming. The JDK and the Android framework do the work.
package c2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.Closeable;
import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.List;

public final class d_2 {

    private d_2() {
    }

    public static List B0(Object[] elements) {
        return Arrays.asList(elements);
    }

    /** The initial capacity that holds the expected number of entries without a resize. */
    public static int E0(int expectedSize) {
        return expectedSize < 3 ? expectedSize + 1 : (int) (expectedSize / 0.75f + 1.0f);
    }

    public static Drawable f0(Context context, int id) {
        return context.getDrawable(id);
    }

    public static int i0(List list) {
        return list.size() - 1;
    }

    /** Closes the stream; a failure to close is added to cause, or thrown when there is none. */
    public static void D(Closeable closeable, Throwable cause) throws IOException {
        if (cause == null) {
            closeable.close();
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeFailure) {
            cause.addSuppressed(closeFailure);
        }
    }

    /** Drops the frames up to and including the last one that belongs to className. */
    public static void q1(String className, Throwable throwable) {
        StackTraceElement[] frames = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < frames.length; i++) {
            if (className.equals(frames[i].getClassName())) {
                last = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(frames, last + 1, frames.length));
    }

    public static String i1(Reader reader) throws IOException {
        StringWriter text = new StringWriter();
        char[] buffer = new char[8192];
        int count;
        while ((count = reader.read(buffer)) != -1) {
            text.write(buffer, 0, count);
        }
        return text.toString();
    }
}
