/*
 * Click listener that forwards each click to onClickNearby on the held
 * AppointDoctorFilterFragment; the processor reference is stored but not read here.
 */
package me.garsavio.family.appoint;

import android.view.View;

final class NearbyClickListener implements View.OnClickListener {
    final AppointDoctorFilterFragment fragment;
    final AppointDoctorFilterFragment$$Processor processor;

    NearbyClickListener(AppointDoctorFilterFragment$$Processor processor,
                        AppointDoctorFilterFragment fragment) {
        this.processor = processor;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.onClickNearby(v);
    }
}
