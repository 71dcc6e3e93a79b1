/*
 * Opens the problem detail screen for one rating entry on the doctor home page, using the entry's
 * problem id as the "f1" argument.
 */
package me.garsavio.family.subdoc;

import android.content.Intent;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.OthersProblemDetailActivity;

final class AssessItemClickListener implements View.OnClickListener {
    private final SubDocHomeActivity activity;
    private final SubDocDetail.SubDoctorAssessItem item;

    AssessItemClickListener(SubDocHomeActivity activity, SubDocDetail.SubDoctorAssessItem item) {
        this.activity = activity;
        this.item = item;
    }

    public final void onClick(View view) {
        // String concatenation turns problemId into its text form for the navigation extra.
        String problemId = "" + this.item.problemId;
        // The reorder-to-front flag brings an existing instance of that activity forward instead
        // of stacking a new one.
        NV.of(this.activity, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT,
                OthersProblemDetailActivity.class, "f1", problemId);
    }
}
