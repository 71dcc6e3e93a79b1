/*
 * Forwards each click on the sport type row, with the clicked view, to the fragment's
 * onTypeCellClicked.
 */
package me.garsavio.ehr.tool.sport;

import android.view.View;

final class SportTypeClickListener implements View.OnClickListener {
    final SportEditFragment$$Processor processor;
    final SportEditFragment fragment;

    SportTypeClickListener(SportEditFragment$$Processor sportEditFragment$$Processor, SportEditFragment sportEditFragment) {
        this.processor = sportEditFragment$$Processor;
        this.fragment = sportEditFragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.onTypeCellClicked(view);
    }
}
