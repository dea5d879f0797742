package app.controls;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * All four kinds behave the same; the kind only tells instances apart.
 */
public final class SingleLineFilter implements InputFilter {
    public final int kind;

    public SingleLineFilter(int kind) {
        this.kind = kind;
    }

    // Rejects any input that contains a line break
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                while (start < end) {
                    // 10 and 13 are line feed and carriage return. Only the inserted range from
                    // start to end is checked, not the existing text. If either char appears, the
                    // whole insertion is dropped, not just the break; e.g. pasting "a\nb" inserts
                    // nothing. Returning null keeps the insertion as typed.
                    if (source.charAt(start) == 10 || source.charAt(start) == 13) {
                        return "";
                    }
                    start++;
                }
                return null;
            case 1:
                while (start < end) {
                    if (source.charAt(start) == 10 || source.charAt(start) == 13) {
                        return "";
                    }
                    start++;
                }
                return null;
            case 2:
                while (start < end) {
                    if (source.charAt(start) == 10 || source.charAt(start) == 13) {
                        return "";
                    }
                    start++;
                }
                return null;
            default:
                while (start < end) {
                    if (source.charAt(start) == 10 || source.charAt(start) == 13) {
                        return "";
                    }
                    start++;
                }
                return null;
        }
    }
}
