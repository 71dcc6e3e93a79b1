/*
 * Handles clicks on the two choice containers of the free row. The pay-free container selects
 * choose_pay_free and any other view selects choose_watch_ad. Either way the row is then checked
 * and the holder is told the check changed.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

import me.garsavio.askdoc.AppResourceIds;

final class FreeChooseListener implements View.OnClickListener
{
    final DocSelectAdapter.FreeViewHolder holder;

    FreeChooseListener(DocSelectAdapter.FreeViewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v)
    {
        if (v.getId() == AppResourceIds.IdRes2.choose_pay_free_container)
            holder.mMultiChooseContainer.check(AppResourceIds.IdRes2.choose_pay_free);
        else
            holder.mMultiChooseContainer.check(AppResourceIds.IdRes2.choose_watch_ad);
        // Choosing an option always sets the row checked, unlike FreeCheckListener, which toggles
        // it.
        holder.mCBCheck.setChecked(true);
        holder.onCheckChanged();
    }
}
