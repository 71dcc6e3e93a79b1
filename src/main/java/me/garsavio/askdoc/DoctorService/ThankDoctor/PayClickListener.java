/*
 * Pay button listener that reads the selected price radio button from the fragment and starts
 * payment with that amount. When more prices are enabled, the last button stands for the custom
 * amount mMorePrice; otherwise the index picks an entry of mRewardInfos.
 */
package me.garsavio.askdoc.DoctorService.ThankDoctor;

import android.view.View;

import me.garsavio.askdoc.AppResourceIds;

final class PayClickListener implements View.OnClickListener {
    final ThankDoctorMessageListFragment fragment;

    PayClickListener(ThankDoctorMessageListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int selectedIndex = this.fragment.getEnabledRBIndex();
        // Stops with a toast when nothing is selected (a negative index) or when the custom button
        // is chosen but no positive custom amount is set.
        if(selectedIndex < 0 || (this.fragment.hasMorePrice) && selectedIndex == this.fragment.mPriceRadioGroup.getChildCount() - 1 && this.fragment.mMorePrice <= 0) {
            this.fragment.showToast(AppResourceIds.StringRes2.thank_doctor_no_select_price);
            return;
        }

        int price = (this.fragment.hasMorePrice) && selectedIndex == this.fragment.mPriceRadioGroup.getChildCount() - 1 ? this.fragment.mMorePrice : this.fragment.mThankDoctorDetail.mRewardInfos.get(selectedIndex).mRewardInfoPrice;
        this.fragment.gotoPay(price);
    }
}
