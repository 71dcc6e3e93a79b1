/*
 * Click listener bound to one fixed time item index; any click calls the pay activity's
 * chooseTimeItem with it, the same method the inquiry config callback uses.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import android.view.View;

final class TimeItemClickListener implements View.OnClickListener {
    final int index;
    final PhoneServicePayActivity activity;

    TimeItemClickListener(PhoneServicePayActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        this.activity.chooseTimeItem(this.index);
    }
}
