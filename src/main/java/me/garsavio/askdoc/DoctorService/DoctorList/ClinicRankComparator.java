/*
 * Orders ClinicInfo objects by ascending rank by subtracting one rank from the other: rank 1
 * against rank 4 gives -3, so rank 1 sorts first.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import java.util.Comparator;

import me.garsavio.model.data.ClinicInfo;

final class ClinicRankComparator implements Comparator {
    final ClinicFilterWindow filterWindow;

    ClinicRankComparator(ClinicFilterWindow filterWindow) {
        this.filterWindow = filterWindow;
    }

    @Override
    public int compare(Object x, Object y) {
        return ((ClinicInfo) x).rank - ((ClinicInfo) y).rank;
    }
}
