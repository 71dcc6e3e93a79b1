/*
 * Orders android Pair objects by their first element, compared as strings; SignUtils uses it to
 * sort signing parameters by key.
 */
package me.garsavio.common.util;

import android.util.Pair;

import java.util.Comparator;

final class ParamComparator implements Comparator {
    ParamComparator() {

    }

    @Override
    public final int compare(final Object left, final Object right) {
        return ((String) ((Pair) left).first).compareTo((String) ((Pair) right).first);
    }
}
