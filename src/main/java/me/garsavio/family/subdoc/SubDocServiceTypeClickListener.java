/*
 * Makes a group of CheckedTextView service buttons act as a single choice on SubDocPayActivity.
 * The activity's mCheckedServiceTypeButton is the shared record of which button is checked.
 */
package me.garsavio.family.subdoc;

import android.view.View;
import android.widget.CheckedTextView;

final class SubDocServiceTypeClickListener implements View.OnClickListener {
    final SubDocPayActivity activity;
    final SubDocPayActivity.SubDocServicesInfo curServiceInfo;
    final CheckedTextView serviceTypeButton;

    SubDocServiceTypeClickListener(SubDocPayActivity subDocPayActivity, CheckedTextView checkedTextView, SubDocPayActivity.SubDocServicesInfo subDocServicesInfo) {
        this.activity = subDocPayActivity;
        this.serviceTypeButton = checkedTextView;
        this.curServiceInfo = subDocServicesInfo;
    }

    @Override
    public final void onClick(View view) {
        // Tapping the button that is already checked does nothing, so the views are not rebuilt.
        // Otherwise the old button is unchecked, and the new one is checked and recorded.
        // mDoctorDetail is switched to this button's service info before initViews and
        // initPaymentGoods run again.
        if (this.serviceTypeButton != this.activity.mCheckedServiceTypeButton) {
            if (this.activity.mCheckedServiceTypeButton != null) {
                this.activity.mCheckedServiceTypeButton.setChecked(false);
            }
            this.activity.mCheckedServiceTypeButton = this.serviceTypeButton;
            this.activity.mCheckedServiceTypeButton.setChecked(true);
            this.activity.mDoctorDetail = this.curServiceInfo;
            this.activity.initViews();
            this.activity.initPaymentGoods();
        }
    }
}
