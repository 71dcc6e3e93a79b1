/*
 * Fills each view field of MyDoctorViewHolder from the inflated row. Fields are looked up by the
 * resource-name strings from their @ViewBinding annotations, except mDivider, which uses the R.id
 * constant. Each result is cast to the field's type.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.view.View;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class MyDoctorViewHolder$$Processor<T extends MyDoctorViewHolder> extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T target, View source) {
        target.mFamousLogo = (android.widget.ImageView)getView(source, "iv_famous_logo", target.mFamousLogo);
        target.mDocImage = (me.garsavio.base.image.RoundedImageView)getView(source, "mydoctor_image", target.mDocImage);
        target.mDocName = (android.widget.TextView)getView(source, "mydoctor_name", target.mDocName);
        target.mDocTitle = (android.widget.TextView)getView(source, "mydoctor_title", target.mDocTitle);
        // The lookup name must match the layout id exactly as spelled, mydotor_hospital, which is
        // the same string the holder's annotation uses.
        target.mDocHospital = (android.widget.TextView)getView(source, "mydotor_hospital", target.mDocHospital);
        target.mDivider = getView(source, R.id.myservice_mydoctor_divider, target.mDivider);
        target.mClinicName = (android.widget.TextView)getView(source, "mydoctor_tv_clinic_name", target.mClinicName);
        target.mIVRecheckUp = (android.widget.ImageView)getView(source, "mydoctor_iv_recheck_up", target.mIVRecheckUp);
        target.mIVType = (android.widget.ImageView)getView(source, "mydoctor_iv_type", target.mIVType);
    }

}
