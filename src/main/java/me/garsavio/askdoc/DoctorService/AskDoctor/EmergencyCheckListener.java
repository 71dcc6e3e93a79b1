package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

/**
 * Toggles the emergency checkbox of the holder it was built with on any click.
 */
final class EmergencyCheckListener implements View.OnClickListener
{
    final DocSelectAdapter.EmergencyViewHolder EmergencyViewHolder;

    EmergencyCheckListener(DocSelectAdapter.EmergencyViewHolder paramEmergencyViewHolder)
    {
        this.EmergencyViewHolder = paramEmergencyViewHolder;
    }

    @Override
    public final void onClick(View paramView)
    {
        EmergencyViewHolder.mCBCheck.setChecked(!EmergencyViewHolder.mCBCheck.isChecked());
    }
}
