package me.garsavio.family.subdoc;

import android.view.View;

import me.garsavio.payment.CommonPaymentFragment;

/**
 * Payment fragment that stops new purchases from a doctor who is not available.
 */
final class SubDocPayFragment extends CommonPaymentFragment {
    private final SubDocPayActivity activity;

    SubDocPayFragment(SubDocPayActivity activity) {
        this.activity = activity;
    }

    protected final void onPayButtonClick(View view) {
        // A renewal goes through even when the doctor is unavailable.
        if ((this.activity.mDoctorDetail.isAvailable()) || (this.activity.mIsRenew))
            super.onPayButtonClick(view);
        else
            this.activity.showUnavailableDialog();
    }
}
