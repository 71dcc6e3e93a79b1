/*
 * Fills a doctor list row for the graph service. After the base class binds the shared fields, it
 * shows the service price. It then shows either an old price and a remaining count, or fixed text
 * on a different background, depending on the volunteer info.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;

public class VolunteerDoctorViewHolder extends DoctorListViewHolder{

    @Override
    protected void setData(Context context, ClinicDoctorDetail doctor){
        super.setData(context, doctor);

        mDividerView.setVisibility(View.VISIBLE);
        mVolunteerPriceLayout.setVisibility(View.VISIBLE);
        mVolunteerPriceView.setText("¥" + doctor.mGraphService.mPrice);
        mVolunteerOldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // The first branch needs volunteer info with a left count above zero; missing info or a
        // count of 0 falls through to the else branch.
        if(doctor.mGraphService.mVolunteerInfo != null && doctor.mGraphService.mVolunteerInfo.mLeftNum > 0){
            // An old price of 0 or less clears the old-price text instead of formatting it.
            if(doctor.mGraphService.mVolunteerInfo.oldPrice > 0){
                mVolunteerOldPriceView.setText(String.format("原价:¥%s", doctor.mGraphService.mVolunteerInfo.oldPrice));
            }else{
                mVolunteerOldPriceView.setText(null);
            }


            mVolunteerLeftNumView.setText(String.format("还剩%s个机会", doctor.mGraphService.mVolunteerInfo.mLeftNum));
            mVolunteerLeftNumView.setBackgroundResource(AppResourceIds.DrawableIds.button_bkg_green_normal_40);
        }else{
            mVolunteerOldPriceView.setText(null);
            mVolunteerLeftNumView.setText("卖光了");
            mVolunteerLeftNumView.setBackgroundResource(AppResourceIds.DrawableIds.shape_volunteer_sell_out);
        }
    }
}
