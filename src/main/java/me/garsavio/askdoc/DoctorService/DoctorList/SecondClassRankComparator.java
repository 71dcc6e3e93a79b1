/*
 * Orders sub-clinic items by ascending rank by subtracting one rank from the other; ranks 2 and 5
 * compare as -3, so rank 2 comes first.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import java.util.Comparator;

import me.garsavio.model.data.SecondClassClinicItem;

final class SecondClassRankComparator implements Comparator {
    final ClinicFilterWindow filterWindow;

    SecondClassRankComparator(ClinicFilterWindow filterWindow) {
        this.filterWindow = filterWindow;
    }

    @Override
    public int compare(Object x, Object y) {
        return ((SecondClassClinicItem) x).rank
                - ((SecondClassClinicItem) y).rank;
    }
}
