/*
 * Toggles the schedule list between its first APPOINT_LIST_DEFAULT_COUNT rows and all of its rows.
 * The footer button text is updated on each toggle.
 */
package me.garsavio.family.offlineclinic;

import android.view.View;

import me.garsavio.family.AppResourceIds;

final class FootViewClickListener implements View.OnClickListener {
    final OfflineClinicAppointIntroActivity activity;

    FootViewClickListener(OfflineClinicAppointIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // getCount reports at most 5 while the list is collapsed. With 8 schedules, the first
        // click expands to getItemCount() rows; once getCount returns 8, the next click collapses
        // back to 5. Lists of 5 or fewer always take this branch.
        if (this.activity.mListAdapter.getCount() <= ScheduleListAdapter.APPOINT_LIST_DEFAULT_COUNT) {
            this.activity.mListAdapter.setAppointListShowNumber(this.activity.mListAdapter.getItemCount());
            this.activity.mFootViewButton.setText(this.activity.getString(AppResourceIds.StringRes2.find_expert_appoint_list_up));
            this.activity.mListAdapter.notifyDataSetChanged();
        } else {
            this.activity.mListAdapter.setAppointListShowNumber(ScheduleListAdapter.APPOINT_LIST_DEFAULT_COUNT);
            this.activity.mFootViewButton.setText(this.activity.getString(AppResourceIds.StringRes2.find_expert_appoint_list_down));
            this.activity.mListAdapter.notifyDataSetChanged();
        }
    }
}
