/*
 * Handles a tap on a row of SelectItemDialog's multi-choice list and keeps the "none of the above"
 * row apart from the other rows.
 */
package me.garsavio.family.startup.profile;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import me.garsavio.family.R;

final class CheckItemClickListener implements AdapterView.OnItemClickListener {

    final SelectItemDialog owner;

    CheckItemClickListener(SelectItemDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        DiseaseCheckAdapter.ViewHolder holder = (DiseaseCheckAdapter.ViewHolder) view.getTag();
        holder.cb.toggle();
        // The new state is saved in the adapter by list position as well as on the visible
        // checkbox.
        owner.mCheckAdapter.getSelectedStatus().put(position, holder.cb.isChecked());

        // The exclusive row is found by comparing its text with the title resource that
        // mNoAboveTitleMap gives for the dialog type.
        String notAbove =owner.getString(owner.mNoAboveTitleMap.get(owner.mDialogueType)).toString();

        // This branch runs whether the tap checked or unchecked that row.
        if (holder.tv.getText().toString().equals(notAbove)) {
            owner.mCheckAdapter.resetAllExceptLast();

            // Child indices run from 0 to last minus first minus one; with first 2 and last 7,
            // children 0 to 4 are cleared and child 5 is left.
            for (int index = 0; index < (owner.mLastVisiblePosition - owner.mFirstVisiblePosition); index++) {
                CheckBox otherCB = (CheckBox) owner.mListView.getChildAt(index).findViewById(R.id.item_cb);
                if (otherCB.isChecked()) otherCB.toggle();
            }
        } else if (holder.cb.isChecked()) {
            owner.mCheckAdapter.resetLast();
            // The last row has a child view only when it is on screen, at index last minus first.
            if (owner.mLastVisiblePosition == owner.mListView.getCount() - 1) {
                CheckBox lastCb = (CheckBox) owner.mListView.getChildAt(owner.mLastVisiblePosition - owner.mFirstVisiblePosition).findViewById(R.id.item_cb);
                if (lastCb.isChecked()) lastCb.toggle();
            }
        }
    }
}
