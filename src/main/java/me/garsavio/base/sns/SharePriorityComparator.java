/*
 * Sorts ShareEntry objects by ascending priority by subtracting the two values. It is a raw
 * Comparator, so comparing any other type throws ClassCastException.
 */
package me.garsavio.base.sns;

import java.util.Comparator;

final class SharePriorityComparator implements Comparator {

    /*package*/ SharePriorityComparator(GarsavioShareDialog dialog) {
        this.dialog = dialog;
    }

    public final int compare(Object obj, Object other) {
        final ShareEntry sharePlatform = (ShareEntry) obj;
        final ShareEntry sharePlatform2 = (ShareEntry) other;
        return sharePlatform.getPriority() - sharePlatform2.getPriority();
    }

    final GarsavioShareDialog dialog;
}
