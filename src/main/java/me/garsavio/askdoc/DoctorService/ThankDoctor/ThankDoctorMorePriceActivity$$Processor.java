/*
 * Wires ThankDoctorMorePriceActivity from resources and intent extras. It looks up the layout by
 * name, binds the cancel text, price input, exceed label and keypad grid, and reads the minimum
 * and maximum price from the "g15" and "g16" extras.
 */
package me.garsavio.askdoc.DoctorService.ThankDoctor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class ThankDoctorMorePriceActivity$$Processor<T extends ThankDoctorMorePriceActivity> extends ActivityProcessor<T>
{
  @Override
  protected int layoutResource(T target, Context context)
  {
    // Resolves the layout id by name at runtime; getIdentifier returns 0 when the package has no
    // layout of that name.
    return target.getResources().getIdentifier("activity_thank_doctor_more_price", "layout", context.getPackageName()); } 
  @Override
  protected void bindViewsInternal(T target) { 
    View view = getView(target, "thank_doctor_tv_cancel", null); 
    if (view != null) { 
      // Cancel clicks go through CancelClickListener, which is given both this processor and the
      // activity.
      view.setOnClickListener(new CancelClickListener(this, target)); 
    } 
    target.mCancelView = ((TextView)getView(target, "thank_doctor_tv_cancel", target.mCancelView)); 
    target.mPriceView = ((EditText)getView(target, "thank_doctor_et_price", target.mPriceView)); 
    target.mExceedView = ((TextView)getView(target, "thank_doctor_tv_exceed", target.mExceedView)); 
    target.mKeyboardView = ((GridView)getView(target, "thank_doctor_gl_keyboard", target.mKeyboardView)); 
  } 

  @Override
  protected void parseExtrasInternal(T target, Bundle extras) { 
    if (extras != null) {
      // A missing key keeps the field's current value, so the activity's defaults of 37 and 288
      // stay in place when the caller supplies no bounds.
      target.mMinPrice = extras.getInt("g15", target.mMinPrice);
      target.mMaxPrice = extras.getInt("g16", target.mMaxPrice);
    }
  }
}
