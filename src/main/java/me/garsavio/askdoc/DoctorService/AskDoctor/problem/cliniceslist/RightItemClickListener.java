/*
 * Handles a tap on the right list: marks the tapped row's icon as selected and reports the tapped
 * sub-clinic through callChangeListener, passing null for the "all" row at position 0.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.cliniceslist;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.model.data.SecondClassClinicItem;

final class RightItemClickListener implements AdapterView.OnItemClickListener {
    final ClinicScrollerDialog dialog;

    RightItemClickListener(ClinicScrollerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (view != null) {
            ImageView selectedIcon = (ImageView) view.findViewById(AppResourceIds.IdRes2.second_class_iv_ic);
            if (selectedIcon != null) {
                // The icon is added to mSelectedViews before setAllSelectedIcGone runs and is made
                // visible afterwards, so that call cannot leave it hidden.
                this.dialog.mSelectedViews.add(selectedIcon);
                this.dialog.setAllSelectedIcGone();
                selectedIcon.setVisibility(View.VISIBLE);
            }
        }

        SecondClassClinicItem item = (SecondClassClinicItem) this.dialog.mRightAdapter
                .getItem(position);
        this.dialog.callChangeListener(item);
    }
}
