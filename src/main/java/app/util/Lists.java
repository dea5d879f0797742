package app.util;

import java.util.Collection;

public final class Lists {
    private Lists() {
    }

    /**
     * The size of a collection, or 10 for any other iterable, as a starting capacity.
     */
    public static int collectionSize(Iterable<?> items) {
        return items instanceof Collection ? ((Collection<?>) items).size() : 10;
    }
}
