/*
 * Orders SecondClassClinicItem objects by ascending rank through rank subtraction; for example,
 * ranks 2 and 7 compare as -5, so the rank-2 item sorts first, and equal ranks compare as 0.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.cliniceslist;

import java.util.Comparator;

import me.garsavio.model.data.SecondClassClinicItem;

final class SecondClassRankComparator implements Comparator {
    final ClinicScrollerDialog dialog;

    SecondClassRankComparator(ClinicScrollerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final int compare(Object first, Object second) {
        SecondClassClinicItem firstItem = (SecondClassClinicItem) first;
        SecondClassClinicItem secondItem = (SecondClassClinicItem) second;
        return firstItem.rank - secondItem.rank;
    }
}
