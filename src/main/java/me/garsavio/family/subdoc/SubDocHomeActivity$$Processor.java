package me.garsavio.family.subdoc;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.ActivityProcessor;

/**
 * Binds the views, click handlers and extras for SubDocHomeActivity by resource name, looked up at
 * run time.
 */
public class SubDocHomeActivity$$Processor<T extends SubDocHomeActivity> extends ActivityProcessor<T>
{
  @Override
  protected int layoutResource(T paramT, Context paramContext)
  {
    // Returns 0 if no layout named activity_sub_doc_home is found in the app package.
    return paramT.getResources().getIdentifier("activity_sub_doc_home", "layout", paramContext.getPackageName());
  }

  @Override
  protected void bindViewsInternal(T paramT)
  {
    // Click handlers are attached only when the view exists in the layout.
    View localView = getView(paramT, "choose_sub_doctor_button", null);
    if (localView != null)
      localView.setOnClickListener(new ChooseDoctorClickListener(this, paramT));
    localView = getView(paramT, "view_clinic_doctor_home_ratings", null);
    if (localView != null)
      localView.setOnClickListener(new RatingsClickListener(this, paramT));
    // This view gets a click handler here and is also bound below as mDocAssessListLayout.
    localView = getView(paramT, "clinic_doc_home_assess_layout", null);
    if (localView != null)
      localView.setOnClickListener(new AssessClickListener(this, paramT));
    // The current field value is passed as the fallback when the lookup finds nothing.
    paramT.mAvatarView = ((RoundedImageView)getView(paramT, "doctor_home_webimageview_avatar", paramT.mAvatarView));
    paramT.mHospitalView = ((TextView)getView(paramT, "doctor_home_textview_hospital", paramT.mHospitalView));
    paramT.mDocNameView = ((TextView)getView(paramT, "doctor_home_textview_name", paramT.mDocNameView));
    paramT.mDocTitleView = ((TextView)getView(paramT, "doctor_home_textview_department", paramT.mDocTitleView));
    paramT.mDocAssessListLayout = ((LinearLayout)getView(paramT, "clinic_doc_home_assess_layout", paramT.mDocAssessListLayout));
    paramT.mAssessTitleView = ((TextView)getView(paramT, "clinic_doc_home_assess_tv_detail", paramT.mAssessTitleView));
    paramT.mIntroView = ((TextView)getView(paramT, "clinic_doctor_home_tv_intro", paramT.mIntroView));
    paramT.mAssessListLayout = ((LinearLayout)getView(paramT, "clinic_home_assess_layout", paramT.mAssessListLayout));
  }

  @Override
  protected void parseExtrasInternal(T paramT, Bundle paramBundle)
  {
    if (paramBundle != null)
    {
      // A missing key keeps the current value, so an id already set stays in place.
      paramT.mDoctorId = paramBundle.getString("f4", paramT.mDoctorId);
      paramT.mVerticalType = paramBundle.getString("vertical_type", paramT.mVerticalType);
    }
  }
}
