/*
 * Fills a doctor list row through the base class and then adds a visible divider and price area.
 * It shows a text consult price label and a phone price label, hiding each one whose service price
 * is not positive.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.content.Context;
import android.view.View;

import me.garsavio.model.data.clinic.ClinicDoctorDetail;

public class DoctorPriceViewHolder extends DoctorListViewHolder {
    @Override // me.garsavio.askdoc.DoctorService.DoctorList.DoctorListViewHolder
    protected void setData(Context context, ClinicDoctorDetail clinicDoctorDetail) {
        // mGraphService and mTelephoneService are read without null checks, so the detail must
        // carry both.
        super.setData(context, clinicDoctorDetail);
        this.mDividerView.setVisibility(View.VISIBLE);
        this.mAskPriceLayout.setVisibility(View.VISIBLE);
        // For example, mPrice 20 shows the label with 20 placed between the fixed prefix and
        // suffix; a price of 0 hides it instead.
        if (clinicDoctorDetail.mGraphService.mPrice > 0) {
            this.mTextAskPriceView.setVisibility(View.VISIBLE);
            this.mTextAskPriceView.setText("图文咨询 " + clinicDoctorDetail.mGraphService.mPrice + "元/次");
        } else {
            this.mTextAskPriceView.setVisibility(View.GONE);
        }
        // The phone label is shown when the telephone service price is positive, and its text uses
        // mPricePerMin; the return skips the hide step below.
        if (clinicDoctorDetail.mTelephoneService.mPrice > 0) {
            this.mPhoneAskPriceView.setVisibility(View.VISIBLE);
            this.mPhoneAskPriceView.setText("电话咨询 " + clinicDoctorDetail.mTelephoneService.mPricePerMin + "元/分钟");
            return;
        }
        this.mPhoneAskPriceView.setVisibility(View.GONE);
    }
}
