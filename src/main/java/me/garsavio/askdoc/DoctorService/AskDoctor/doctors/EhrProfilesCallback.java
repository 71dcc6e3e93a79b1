/*
 * Scroll listener that shows the stored title in the fragment's action-bar title view once the
 * scroll view's scrollY reaches 300 pixels, and clears it otherwise.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.doctors;

import android.view.ViewTreeObserver;

final class EhrProfilesCallback implements ViewTreeObserver.OnScrollChangedListener {
    final ClinicDoctorHomeFragmentV8 fragment;
    final String title;

    EhrProfilesCallback(ClinicDoctorHomeFragmentV8 fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }

    public final void onScrollChanged() {
        // This runs on every scroll change, so with a scrollY of 299 the title is empty, and at
        // 300 it shows again.
        if (this.fragment.mSvScrollView.getScrollY() >= 300) {
            this.fragment.mTvAbTitle.setText(this.title);
        } else {
            this.fragment.mTvAbTitle.setText("");
        }
    }
}
