/*
 * Toggles the emergency row's checkbox when the row is clicked, so a tap anywhere on the row flips
 * it; no other callback is made.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

final class EmergencyCheckListener implements View.OnClickListener
{
    final DocSelectAdapter.EmergencyViewHolder holder;

    EmergencyCheckListener(DocSelectAdapter.EmergencyViewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v)
    {
        holder.mCBCheck.setChecked(!holder.mCBCheck.isChecked());
    }
}
