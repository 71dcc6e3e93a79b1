/*
 * Sorts ClinicInfo values by ascending rank by returning the rank difference: ranks 5 and 3 give
 * 2, placing the rank-3 clinic first, and equal ranks give 0.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.cliniceslist;

import java.util.Comparator;

import me.garsavio.model.data.ClinicInfo;

final class ClinicRankComparator implements Comparator {
    final ClinicScrollerDialog dialog;

    ClinicRankComparator(ClinicScrollerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final int compare(Object first, Object second) {
        ClinicInfo firstInfo = (ClinicInfo) first;
        ClinicInfo secondInfo = (ClinicInfo) second;
        return firstInfo.rank - secondInfo.rank;
    }
}
