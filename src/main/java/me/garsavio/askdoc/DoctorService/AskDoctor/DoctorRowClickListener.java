/*
 * Flips the holder's check box on a row click; setChecked then fires any checked-change listener
 * on that box.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

final class DoctorRowClickListener implements View.OnClickListener {
    final DocSelectAdapter.DoctorViewHolder holder;
    DoctorRowClickListener(DocSelectAdapter.DoctorViewHolder holder) {
        this.holder = holder;
    }

    public final void onClick(View view) {
        holder.mCBCheck.setChecked(!holder.mCBCheck.isChecked());
    }
}
