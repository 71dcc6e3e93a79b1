/*
 * Click listener bound to one HotConsultItem at construction. It hands that item to the fragment's
 * onHotWordsClick on each click and ignores the view itself.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.doctors;

import android.view.View;

import me.garsavio.docservice.model.doctor.home.ClinicDoctorHomeDetail;

final class HotWordsClickListener implements View.OnClickListener {
    final ClinicDoctorHomeFragmentV8 fragment;
    final ClinicDoctorHomeDetail.HotConsultItem hotWord;

    HotWordsClickListener(ClinicDoctorHomeFragmentV8 fragment, ClinicDoctorHomeDetail.HotConsultItem hotWord) {
        this.fragment = fragment;
        this.hotWord = hotWord;
    }

    public final void onClick(View view) {
        this.fragment.onHotWordsClick(this.hotWord);
    }
}
