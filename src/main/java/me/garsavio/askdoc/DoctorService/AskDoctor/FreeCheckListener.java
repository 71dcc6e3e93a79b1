package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

/**
 * Toggles the free row and reports it as doc selected or not selected before the general change
 * callback.
 */
final class FreeCheckListener implements View.OnClickListener
{
    final DocSelectAdapter.FreeViewHolder FreeViewHolder;

    FreeCheckListener(DocSelectAdapter.FreeViewHolder paramFreeViewHolder)
    {
        this.FreeViewHolder = paramFreeViewHolder;
    }

    @Override
    public final void onClick(View paramView)
    {
        FreeViewHolder.mCBCheck.setChecked(!FreeViewHolder.mCBCheck.isChecked());
        if (FreeViewHolder.mCBCheck.isChecked())
            FreeViewHolder.onDocSelected();
        else
            FreeViewHolder.onDocNotSelected();
        FreeViewHolder.onCheckChanged();
    }
}
