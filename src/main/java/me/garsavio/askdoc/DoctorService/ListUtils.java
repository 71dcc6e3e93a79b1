package me.garsavio.askdoc.DoctorService;

import java.util.List;

/**
 * Small helpers for lists that may be null.
 */
public final class ListUtils {
    private ListUtils() {
    }

    /**
     * A null list counts as empty.
     */
    public static boolean isListEmpty(List<?> list) {
        // Null is checked first, so isEmpty is never called on null.
        return list == null || list.isEmpty();
    }
}
