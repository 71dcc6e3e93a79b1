package me.garsavio.family.subdoc;

import android.view.View;

import me.garsavio.payment.CommonPaymentFragment;

/**
 * Payment fragment that stops new purchases from a doctor who is not available.
 */
public final class SubDocPayFragment extends CommonPaymentFragment {

    // Public with a no-argument constructor: the fragment manager refuses other fragment classes,
    // since it recreates fragments by class. The screen is the activity it is attached to.
    public SubDocPayFragment() {
    }

    protected final void onPayButtonClick(View view) {
        SubDocPayActivity activity = (SubDocPayActivity) getActivity();
        // A renewal goes through even when the doctor is unavailable.
        if ((activity.mDoctorDetail.isAvailable()) || (activity.mIsRenew))
            super.onPayButtonClick(view);
        else
            activity.showUnavailableDialog();
    }
}
