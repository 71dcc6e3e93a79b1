/*
 * Wires ThankDoctorPayActivity. It resolves the layout by name, binds the price and title text
 * views and the embedded CommonPaymentFragment, and copies eight intent extras into the activity's
 * fields.
 */
package me.garsavio.askdoc.DoctorService.ThankDoctor;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.payment.CommonPaymentFragment;

public class ThankDoctorPayActivity$$Processor<T extends ThankDoctorPayActivity> extends ActivityProcessor<T>
{
  @Override
  protected int layoutResource(T target, Context context)
  {
    return target.getResources().getIdentifier("activity_thank_doctor_pay", "layout", context.getPackageName()); } 
  @Override
  protected void bindViewsInternal(T target) { 
    target.mPriceView = ((TextView)getView(target, "thank_doctor_tv_price", target.mPriceView)); 
    target.mPayTitleView = ((TextView)getView(target, "thank_doctor_tv_title", target.mPayTitleView)); 
    // The payment panel is a support-library fragment looked up by id name, not a plain view.
    target.mPaymentFragment = ((CommonPaymentFragment)getV4Fragment(target, "thank_doctor_fragment_payment", target.mPaymentFragment)); 
  } 
  @Override
  protected void parseExtrasInternal(T target, Bundle extras) {
    // Each getter is given the field's current value as its default, so a missing key keeps the
    // activity's initial value. For example, mPrice stays 0 and mFrom stays FROM_TYPE_FOR_NORMAL.
    if (extras != null) {
      target.mDoctorId = extras.getString("f4", target.mDoctorId);
      target.mTopicId = extras.getString("topic_id", target.mTopicId);
      target.mDoctorName = extras.getString("f5", target.mDoctorName);
      target.mProblemId = extras.getString("f1", target.mProblemId);
      // This extra becomes the reward message that RewardGoods sends as "reward_words".
      target.mContent = extras.getString("ARG_THANK_DOCTOR_CONTENT", target.mContent);
      target.mDoctorAvatarUrl = extras.getString("g8", target.mDoctorAvatarUrl);
      target.mPrice = extras.getInt("g9", target.mPrice);
      target.mFrom = extras.getString("k1", target.mFrom);
    }
  }
}
