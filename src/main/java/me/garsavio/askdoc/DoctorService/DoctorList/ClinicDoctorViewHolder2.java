/*
 * Fills a doctor list row for clinic doctors: after the base class binds the shared fields, it
 * shows the clinic name and a per-minute phone price, and hides the left-count and old-price
 * views.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;

public class ClinicDoctorViewHolder2 extends DoctorListViewHolder
{
    @Override
    protected void setData(Context context, ClinicDoctorDetail doctor){
        super.setData(context, doctor);
        mDividerView.setVisibility(View.VISIBLE);

        mVolunteerPriceLayout.setVisibility(View.VISIBLE);
        mVolunteerOldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mVolunteerLeftNumView.setVisibility(View.GONE);
        mVolunteerOldPriceView.setVisibility(View.GONE);

        mClinicView.setVisibility(View.VISIBLE);
        mClinicView.setText(doctor.mClinicName);
        mOnlineStatusView.setVisibility(View.GONE);
        // With no telephone service, the price view is left empty.
        mVolunteerPriceView.setText("");
        if(doctor.mTelephoneService != null){
            // The per-minute price is formatted into the phone_service_price string resource.
            mVolunteerPriceView.setText(String.format(context.getString(AppResourceIds.StringRes2.phone_service_price), doctor.mTelephoneService.mPricePerMin));
            // The online-status view, hidden above, is shown again only when the telephone service
            // exists and reports itself available.
            if(doctor.mTelephoneService.mIsAvailable)
                mOnlineStatusView.setVisibility(View.VISIBLE);
        }
    }
}
