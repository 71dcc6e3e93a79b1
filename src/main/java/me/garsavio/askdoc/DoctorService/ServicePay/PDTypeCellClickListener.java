/*
 * Click handler for a service-type cell that marks the tapped cell as selected and records its
 * detail on the fragment as mSelectedType.
 */
package me.garsavio.askdoc.DoctorService.ServicePay;

import android.view.View;
import android.widget.TextView;

import me.garsavio.docservice.model.doctor.personal.PersonalDocTypeInfo;

final class PDTypeCellClickListener implements View.OnClickListener {
    final PersonalDocTypeInfo.PersonalDocTypeDetail detail;
    final DocHomePayFragmentV8 fragment;
    final TextView typeView;

    PDTypeCellClickListener(DocHomePayFragmentV8 fragment, TextView textView, PersonalDocTypeInfo.PersonalDocTypeDetail personalDocTypeDetail) {
        this.fragment = fragment;
        this.typeView = textView;
        this.detail = personalDocTypeDetail;
    }

    @Override
    public final void onClick(View view) {
        // Resetting every cell first and only then disabling the tapped one leaves the tapped cell
        // disabled as the selection mark. In the reverse order the reset would enable it again.
        this.fragment.enableAllPDTypeCells();
        this.typeView.setEnabled(false);
        this.fragment.mSelectedType = this.detail;
    }
}
