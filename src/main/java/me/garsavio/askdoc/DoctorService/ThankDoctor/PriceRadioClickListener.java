/*
 * Makes the price radio buttons act as a single choice: each button's tag holds its index, and a
 * click enables only the button whose index matches. If the fragment allows custom prices and the
 * last button was clicked, it logs an event and opens the custom price activity with the doctor's
 * price range.
 */
package me.garsavio.askdoc.DoctorService.ThankDoctor;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.utils.EventLogger;

final class PriceRadioClickListener implements View.OnClickListener {
    final ThankDoctorMessageListFragment fragment;

    PriceRadioClickListener(ThankDoctorMessageListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The tag must be an Integer index set on each button; any other tag type fails this cast.
        int selectedIndex = ((Integer)view.getTag()).intValue();
        int childCount = this.fragment.mPriceRadioGroup.getChildCount();
        int index;
        for(index = 0; index < childCount; ++index) {
            this.fragment.setRBEnabled(index, selectedIndex == index);
        }

        // The last radio button opens the custom price screen when more prices are allowed
        if((this.fragment.hasMorePrice) && selectedIndex == childCount - 1) {
            EventLogger.getInstance(view.getContext()).addEvent("RewardMoreMoneyClick");
            // The minimum is passed under key g15 and the maximum under g16.
            NV.or(this.fragment.getActivity(), 2, ThankDoctorMorePriceActivity.class, "g15", Integer.valueOf(this.fragment.mThankDoctorDetail.mPriceRange.mMinPrice), "g16", Integer.valueOf(this.fragment.mThankDoctorDetail.mPriceRange.mMaxPrice));
        }
    }
}
