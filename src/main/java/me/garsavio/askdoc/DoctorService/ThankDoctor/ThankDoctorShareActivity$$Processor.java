package me.garsavio.askdoc.DoctorService.ThankDoctor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

/**
 * Binds the layout, the submit click and the views by resource name for ThankDoctorShareActivity.
 */
public class ThankDoctorShareActivity$$Processor<T extends ThankDoctorShareActivity> extends ActivityProcessor<T>
{
  @Override
  protected int layoutResource(T target, Context context)
  {
    return target.getResources().getIdentifier("activity_thank_doc_share", "layout", context.getPackageName()); } 
  @Override
  protected void bindViewsInternal(T target) { 
    View view = getView(target, "thank_doctor_button_submit", null); 
    if (view != null) { 
      // The submit click is bound only when the view exists in the layout.
      view.setOnClickListener(new SubmitClickListener(this, target)); 
    } 
    target.mShareDetail = ((TextView)getView(target, "thank_doc_tv_share_detail", target.mShareDetail)); 
  } 
  @Override
  protected void parseExtrasInternal(T target, Bundle extras) {
    // A key that is absent leaves the field's current value.
    if (extras != null) {
      target.mDoctorId = extras.getString("f4", target.mDoctorId);
      target.mDoctorName = extras.getString("f5", target.mDoctorName);
    }
  }
}
