/*
 * A doctor list row holder that fills the row exactly as its parent does and then always makes the
 * price view visible.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.content.Context;
import android.view.View;

import me.garsavio.model.data.clinic.ClinicDoctorDetail;

public class ClinicDoctorViewHolder extends DoctorListViewHolder {
    @Override // me.garsavio.askdoc.DoctorService.DoctorList.DoctorListViewHolder
    protected void setData(Context context, ClinicDoctorDetail doctorDetail) {
        super.setData(context, doctorDetail);
        this.mPriceView.setVisibility(View.VISIBLE);
    }
}
