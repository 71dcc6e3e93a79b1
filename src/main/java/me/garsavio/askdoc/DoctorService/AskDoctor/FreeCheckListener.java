/*
 * Flips the free-option row's checkbox on click, tells the holder whether the doctor is now
 * selected, and then reports that the check changed.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

final class FreeCheckListener implements View.OnClickListener
{
    final DocSelectAdapter.FreeViewHolder holder;

    FreeCheckListener(DocSelectAdapter.FreeViewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v)
    {
        holder.mCBCheck.setChecked(!holder.mCBCheck.isChecked());
        // Reads the state after the flip, so a box that was unchecked leads to onDocSelected.
        if (holder.mCBCheck.isChecked())
            holder.onDocSelected();
        else
            holder.onDocNotSelected();
        holder.onCheckChanged();
    }
}
