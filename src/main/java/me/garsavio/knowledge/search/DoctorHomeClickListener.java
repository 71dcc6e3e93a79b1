/*
 * Click handler for a similar-problem row. It holds the row's SearchResultProblem and a Context,
 * and on tap passes the problem doctor's id and name to NV.of with the reorder-to-front flag.
 */
package me.garsavio.knowledge.search;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.search.model.data.SearchResultProblem;

final class DoctorHomeClickListener implements View.OnClickListener {
    final SimilarProblemViewHolder holder;
    final SearchResultProblem doctorItem;
    final Context context;

    DoctorHomeClickListener(SimilarProblemViewHolder similarProblemViewHolder, SearchResultProblem searchResultProblem, Context context) {
        this.holder = similarProblemViewHolder;
        this.doctorItem = searchResultProblem;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        // Nothing happens when the doctor id is null or empty. getDoctor() must itself return
        // non-null, or this line throws NullPointerException.
        if (!TextUtils.isEmpty(this.doctorItem.getDoctor().getDoctorId())) {
            // With FLAG_ACTIVITY_REORDER_TO_FRONT an existing doctor-home activity
            // is brought forward instead of stacking a new one.
            NV.of(this.context, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, "me.garsavio.GarsavioIntent.ACTION_VIEW_DOCTOR_HOME", "f4", this.doctorItem.getDoctor().getDoctorId(), "f5", this.doctorItem.getDoctor().getDoctorName());
        }
    }
}
