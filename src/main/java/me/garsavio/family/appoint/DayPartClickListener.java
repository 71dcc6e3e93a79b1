/*
 * Handles a tap on one day in the time filter. It swaps which day view is disabled and refills
 * partContainer with one cell per FILTER_TIME_PART entry. Each cell is wired to a
 * TimePartClickListener that knows this day's index.
 */
package me.garsavio.family.appoint;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.family.AppResourceIds;

final class DayPartClickListener implements View.OnClickListener {
    final AppointDoctorFilterFragment filterFragment;
    final View selectedView;
    final LinearLayout partContainer;
    final int index;

    DayPartClickListener(AppointDoctorFilterFragment appointDoctorFilterFragment, View view, LinearLayout linearLayout, int index) {
        this.filterFragment = appointDoctorFilterFragment;
        this.selectedView = view;
        this.partContainer = linearLayout;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // selectedView is disabled and the previous preClickView re-enabled; the tapped view then
        // becomes preClickView, so the next day tap can re-enable it.
        this.selectedView.setEnabled(false);
        // Cleared first so repeated taps do not stack a second set of part cells.
        this.partContainer.removeAllViews();
        if (this.filterFragment.preClickView != null) {
            this.filterFragment.preClickView.setEnabled(true);
        }
        this.filterFragment.preClickView = view;
        for (int i = 0; i < AppointDoctorFilterFragment.FILTER_TIME_PART.length; i++) {
            View inflate = this.filterFragment.getActivity().getLayoutInflater().inflate(AppResourceIds.LayoutRes2.cell_online_doctor_filter, null);
            ((TextView) inflate.findViewById(AppResourceIds.IdRes2.cell_online_filter_tv_content)).setText(AppointDoctorFilterFragment.FILTER_TIME_PART[i]);
            this.partContainer.addView(inflate);
            // Each listener keeps this object and i, pairing the day index with the part index,
            // e.g. day 2 with part 1.
            inflate.setOnClickListener(new TimePartClickListener(this, i));
        }
    }

}
