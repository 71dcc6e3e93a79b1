/*
 * Turns a tap on a health-plan list row into navigation. It looks up the row's program object in
 * the adapter and starts the health-plan detail action with that program's ids and type.
 */
package me.garsavio.GarsavioDoctor.home;

import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.G7Annotation.Navigator.NV;

final class HealthPlanAdapterClickListener implements AdapterView.OnItemClickListener {

    final HealthPlanFragment fragment;
    final G7BaseAdapter adapter;

    HealthPlanAdapterClickListener(HealthPlanFragment fragment, G7BaseAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's item at this position must be a HealthProgramObject, or the cast throws a
        // ClassCastException.
        HealthPlanFragment.HealthProgramObject item = (HealthPlanFragment.HealthProgramObject) this.adapter.getItem(position);
        NV.o(this.fragment.getActivity(), "me.garsavio.HealthPlanIntent.ACTION_HEALTH_PLAN_DETAIL", "health_plan_subscribe_id", Integer.valueOf(item.subscribeRecordId), "health_plan_id", Integer.valueOf(item.programId), "z4", item.programType);
    }
}
