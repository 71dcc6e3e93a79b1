/*
 * Fills each widget field of a DoctorViewHolder from an inflated doctor row, looking every view up
 * by a string id and casting it to that field's declared widget type. This class only supplies
 * bindViewsInternal, while GeneralProcessor's getView does the lookup and also receives each
 * field's current value as its third argument.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.widget.widget.AutoFeedLineLayout;

public class DocRecommendAdapter$DoctorViewHolder$$Processor<T extends DocRecommendAdapter.DoctorViewHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T t, View v) {
        // Each id string here matches the idStr of the same field's ViewBinding annotation in
        // DoctorViewHolder, spelling included, so renaming one without the other breaks the
        // pairing. A view of a different widget type makes the cast throw ClassCastException.
        t.mRIVDocotorImage = (RoundedImageView) this.getView(v, 
            "cell_askmore_riv_doctor_portrait", t.mRIVDocotorImage);
        t.mLLContainer = (LinearLayout) this.getView(v, 
            "cell_askmore_ll_container", t.mLLContainer);
        t.mRBCheck = (RadioButton) this.getView(v, 
            "cell_askmore_rb_check", t.mRBCheck);
        t.mTVName = (TextView) this.getView(v, 
            "cell_askmore_tv_name", t.mTVName);
        t.mTVTitle = (TextView) this.getView(v, 
            "cell_askmore_tv_clinic_and_title", t.mTVTitle);
        t.mTVHospital = (TextView) this.getView(v, 
            "cell_askmore_tv_hospital", t.mTVHospital);
        t.mTVTag = (TextView) this.getView(v, 
            "cell_askmore_tv_toptag", t.mTVTag);
        t.mTVPrice = (TextView) this.getView(v, 
            "cell_askmore_tv_price", t.mTVPrice);
        t.mTVPurchaseNum = (TextView) this.getView(v, 
            "cell_askmore_tv_pusrchase_num", t.mTVPurchaseNum);
        t.mTVFollow = (TextView) this.getView(v, 
            "cell_askmore_tv_follow", t.mTVFollow);
        t.mAfllTags = (AutoFeedLineLayout) this.getView(v, 
            "cell_askmore_afll_recommend_tags", t.mAfllTags);
    }

}
