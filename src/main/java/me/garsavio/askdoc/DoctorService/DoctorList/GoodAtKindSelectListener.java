/*
 * A KindSelectPopupWindow whose selection switches the filter fragment from clinic to good-at
 * filtering and then reports the whole current filter set to the fragment's listener.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.content.Context;

import me.garsavio.askdoc.DoctorService.KindSelectPopupWindow;

final class GoodAtKindSelectListener extends KindSelectPopupWindow {
    final DoctorFilterFragment fragment;

    GoodAtKindSelectListener(DoctorFilterFragment doctorFilterFragment, Context context) {
        super(context);
        this.fragment = doctorFilterFragment;
    }

    @Override
    protected final void onKindSelected(String clinic) {
        this.fragment.setClinicView(-1);
        this.fragment.setGoodAtView(clinic);
        // Reads all four filter values from the name views' tags after both setters have run;
        // mListener is used without a null check, so it must be set before a kind can be picked.
        this.fragment.mListener.onClicked((Integer) this.fragment.mClinicNameView.getTag(), (String) this.fragment.mProvinceNameView.getTag(), (String) this.fragment.mGoodAtNameView.getTag(), (String) this.fragment.mSortNameView.getTag());
    }
}
