/*
 * Handles taps on the health-plan list in HealthPlanListFragment and passes the tapped entry to
 * NV.o according to its tag. Entries tagged "ad" pass their jumpUrl with CommonWebViewActivity40
 * and web-view flags. Entries tagged "plan" pass their page URL, plan id and program type with
 * HealthPlanSubscriptionActivity. Any other tag is ignored.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.activities;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.GarsavioDoctor.Modules.healthplan.models.HealthPlanMainDetail;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CommonWebViewActivity40;

final class PlanListItemClickListener implements AdapterView.OnItemClickListener {
    final HealthPlanListFragment fragment;

    PlanListItemClickListener(HealthPlanListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position is shifted down by one before lookup, e.g. a tap at position 3 reads
        // the item at position 2.
        Object item = this.fragment.getListView().getItemAtPosition(position - 1);
        // A null item ends the handler with no action.
        if (item != null) {
            // Class.cast throws ClassCastException if the list holds anything other than a
            // HealthPlanMainDetail.
            HealthPlanMainDetail healthPlanDetail = HealthPlanMainDetail.class.cast(item);
            if ("ad".equals(healthPlanDetail.tag)) {
                NV.o(this.fragment.getActivity(),
                        CommonWebViewActivity40.class,
                        "z5", healthPlanDetail.jumpUrl,
                        "ARG_AUTO_SET_TITLE", Boolean.valueOf(true),
                        "ARG_CAN_GO_BACK", Boolean.valueOf(true),
                        "ARG_ZOOM_CONTROLS", Boolean.valueOf(true));
            } else if ("plan".equals(healthPlanDetail.tag)) {
                NV.o(this.fragment.getActivity(),
                        HealthPlanSubscriptionActivity.class,
                        "z5", healthPlanDetail.healthPlanUrl,
                        "z0", healthPlanDetail.mPlanId,
                        "ARG_AUTO_SET_TITLE", Boolean.valueOf(true),
                        "z4", healthPlanDetail.programType);
            }
        }

    }
}
