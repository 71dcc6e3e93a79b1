/*
 * Orders clinic infos by ascending rank; for example, ranks 0 and 5 give -5, so 0 sorts first.
 */
package me.garsavio.model.data;

import java.util.Comparator;

final class ClinicRankComparator implements Comparator {

    @Override
    public final int compare(Object object, Object object2) {
        ClinicInfo info = (ClinicInfo) object;
        ClinicInfo info2 = (ClinicInfo) object2;
        return info.rank - info2.rank;
    }
}
