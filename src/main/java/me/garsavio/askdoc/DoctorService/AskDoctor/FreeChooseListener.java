package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

import me.garsavio.askdoc.AppResourceIds;

/**
 * Picks pay-free when the pay-free container is clicked, otherwise watch-ad, then always checks
 * the row and reports the change.
 */
final class FreeChooseListener implements View.OnClickListener
{
    final DocSelectAdapter.FreeViewHolder FreeViewHolder;

    FreeChooseListener(DocSelectAdapter.FreeViewHolder paramFreeViewHolder)
    {
        this.FreeViewHolder = paramFreeViewHolder;
    }

    @Override
    public final void onClick(View paramView)
    {
        if (paramView.getId() == AppResourceIds.IdRes2.choose_pay_free_container)
            FreeViewHolder.mMultiChooseContainer.check(AppResourceIds.IdRes2.choose_pay_free);
        else
            FreeViewHolder.mMultiChooseContainer.check(AppResourceIds.IdRes2.choose_watch_ad);
        // Checking the row comes after the radio choice so onCheckChanged sees both.
        FreeViewHolder.mCBCheck.setChecked(true);
        FreeViewHolder.onCheckChanged();
    }
}
