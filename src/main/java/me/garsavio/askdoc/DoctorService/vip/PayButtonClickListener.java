/*
 * Click handler that forwards any click to goToPay on the GarsavioMemberChooseActivity it was
 * built with.
 */
package me.garsavio.askdoc.DoctorService.vip;

import android.view.View;

final class PayButtonClickListener implements View.OnClickListener {

    final GarsavioMemberChooseActivity activity;

    PayButtonClickListener(GarsavioMemberChooseActivity chunyumemberchooseactivity) {
        activity = chunyumemberchooseactivity;
    }

    public final void onClick(View view) {
        activity.goToPay();
    }
}
