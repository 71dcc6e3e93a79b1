/*
 * Opens the health-plan detail when a row of the health-plan list is tapped. It reads the row's
 * program object from the adapter and passes on its subscribe record id, program id and program
 * type.
 */
package me.garsavio.GarsavioDoctor.home;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Navigator.NV;

final class HealthPlanItemClickListener implements AdapterView.OnItemClickListener {

    final HealthPlanFragment fragment;
    final G7BaseAdapter adapter;

    HealthPlanItemClickListener(HealthPlanFragment fragment, G7BaseAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast requires every item the adapter returns for a position to be a
        // HealthProgramObject.
        HealthPlanFragment.HealthProgramObject item = (HealthPlanFragment.HealthProgramObject) this.adapter.getItem(position);
        // Both ids are boxed as Integer extras under health_plan_subscribe_id and health_plan_id,
        // and programType goes under "z4".
        NV.o(this.fragment.getActivity(), "me.garsavio.HealthPlanIntent.ACTION_HEALTH_PLAN_DETAIL", "health_plan_subscribe_id", Integer.valueOf(item.subscribeRecordId), "health_plan_id", Integer.valueOf(item.programId), "z4", item.programType);
    }
}
