/*
 * Handles taps on the disease list by opening a level-two search for the tapped disease's name,
 * passing "self_disease" under "z4", the name under "z7" and "z1", and 8 under "k1".
 */
package me.garsavio.knowledge.laboratory;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.knowledge.lab.Disease;
import me.garsavio.knowledge.search.Level2SearchResultActivity;

final class DiseaseItemClickListener implements AdapterView.OnItemClickListener {

    final LabReportActivity activity;

    DiseaseItemClickListener(LabReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes mReport.diseases directly, so the adapter on the list must hold
        // that same list in the same order.
        Disease disease = activity.mReport.diseases.get(position);
        // These are the two cases that DiseaseViewHolder draws without the next arrow, so those
        // rows do nothing when tapped.
        if (TextUtils.isEmpty(disease.id) || "-2".equals(disease.id)) {
            return;
        }
        NV.o(activity, Level2SearchResultActivity.class,
                "z4", "self_disease",
                "z7", disease.name, "k1", 8, "z1", disease.name
        );
    }
}
