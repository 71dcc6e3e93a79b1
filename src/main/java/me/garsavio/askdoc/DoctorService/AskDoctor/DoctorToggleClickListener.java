/*
 * Inverts the holder's check box on click, as DoctorRowClickListener does, which also fires any
 * checked-change listener on the box.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

final class DoctorToggleClickListener implements View.OnClickListener {
    final DocSelectAdapter.DoctorViewHolder holder;

    DoctorToggleClickListener(DocSelectAdapter.DoctorViewHolder holder) {
        this.holder = holder;
    }

    public final void onClick(View view) {
        holder.mCBCheck.setChecked(!holder.mCBCheck.isChecked());
    }
}
