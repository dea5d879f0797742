package app.controls;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * All four kinds behave the same; the kind only tells instances apart.
 */
public final class SingleLineFilter implements InputFilter {
    public final int kind;

    public SingleLineFilter(int i) {
        this.kind = i;
    }

    // Rejects any input that contains a line break
    @Override
    public final CharSequence filter(CharSequence charSequence, int i, int i2, Spanned spanned, int i3, int i4) {
        int i5 = this.kind;
        String str = "";
        switch (i5) {
            case 0:
                while (i < i2) {
                    // 10 and 13 are line feed and carriage return. Only the inserted range from i
                    // to i2 is checked, not the existing text. If either char appears, the whole
                    // insertion is dropped, not just the break; e.g. pasting "a\nb" inserts
                    // nothing. Returning null keeps the insertion as typed.
                    if (charSequence.charAt(i) == 10 || charSequence.charAt(i) == 13) {
                        return str;
                    }
                    i++;
                }
                return null;
            case 1:
                while (i < i2) {
                    if (charSequence.charAt(i) == 10 || charSequence.charAt(i) == 13) {
                        return str;
                    }
                    i++;
                }
                return null;
            case 2:
                while (i < i2) {
                    if (charSequence.charAt(i) == 10 || charSequence.charAt(i) == 13) {
                        return str;
                    }
                    i++;
                }
                return null;
            default:
                while (i < i2) {
                    if (charSequence.charAt(i) == 10 || charSequence.charAt(i) == 13) {
                        return str;
                    }
                    i++;
                }
                return null;
        }
    }
}
