/*
 * Binds SubDocHomeActivity to its layout, views, click handlers and intent extras by resource
 * name, using the same names as the activity's annotations. The layout id is looked up at run
 * time. Click listeners are attached only to views that are found. Each view field is read with
 * its current value passed as the third argument of getView.
 */
package me.garsavio.family.subdoc;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class SubDocHomeActivity$$Processor<T extends SubDocHomeActivity> extends ActivityProcessor<T>
{
  @Override
  protected int layoutResource(T target, Context context)
  {
    // getIdentifier returns 0 when the app package has no layout with this name.
    return target.getResources().getIdentifier("activity_sub_doc_home", "layout", context.getPackageName());
  }

  @Override
  protected void bindViewsInternal(T target)
  {
    View view = getView(target, "choose_sub_doctor_button", null);
    if (view != null)
      view.setOnClickListener(new ChooseDoctorClickListener(this, target));
    view = getView(target, "view_clinic_doctor_home_ratings", null);
    if (view != null)
      view.setOnClickListener(new RatingsClickListener(this, target));
    // This view is both the click target that leads to viewRate and the container bound to
    // mDocAssessListLayout below.
    view = getView(target, "clinic_doc_home_assess_layout", null);
    if (view != null)
      view.setOnClickListener(new AssessClickListener(this, target));
    target.mAvatarView = ((RoundedImageView)getView(target, "doctor_home_webimageview_avatar", target.mAvatarView));
    target.mHospitalView = ((TextView)getView(target, "doctor_home_textview_hospital", target.mHospitalView));
    target.mDocNameView = ((TextView)getView(target, "doctor_home_textview_name", target.mDocNameView));
    target.mDocTitleView = ((TextView)getView(target, "doctor_home_textview_department", target.mDocTitleView));
    target.mDocAssessListLayout = ((LinearLayout)getView(target, "clinic_doc_home_assess_layout", target.mDocAssessListLayout));
    target.mAssessTitleView = ((TextView)getView(target, "clinic_doc_home_assess_tv_detail", target.mAssessTitleView));
    target.mIntroView = ((TextView)getView(target, "clinic_doctor_home_tv_intro", target.mIntroView));
    target.mAssessListLayout = ((LinearLayout)getView(target, "clinic_home_assess_layout", target.mAssessListLayout));
  }

  @Override
  protected void parseExtrasInternal(T target, Bundle extras)
  {
    if (extras != null)
    {
      // Bundle.getString falls back to the current field value, so a missing key leaves the field
      // as it was.
      target.mDoctorId = extras.getString("f4", target.mDoctorId);
      target.mVerticalType = extras.getString("vertical_type", target.mVerticalType);
    }
  }
}
