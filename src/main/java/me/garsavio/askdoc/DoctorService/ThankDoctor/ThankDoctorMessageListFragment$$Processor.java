/*
 * Supplies ThankDoctorMessageListFragment's layout by name and binds its widgets and intent
 * extras. bindViewsInternal finds the avatar, name, price row, submit button, message box, list
 * title and empty-tip views by id name within whatever view it is given; the fragment hands its
 * inflated thank_doctor_detail header to bindViews. The extras f1, k1 and topic_id fill
 * mProblemId, mFromType and mTopicId, each keeping its current value when the key is missing. A
 * null bundle leaves all three unchanged.
 */
package me.garsavio.askdoc.DoctorService.ThankDoctor;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class ThankDoctorMessageListFragment$$Processor<T extends ThankDoctorMessageListFragment>
  extends V4FragmentProcessor<T>
{
  protected int layoutResource(T fragment, Context context)
  {
    return fragment.getResources().getIdentifier("fragment_refreshable_listview_demo", "layout", context.getPackageName());
  }

  protected void bindViewsInternal(T fragment, View view)
  {
    fragment.mAvatarView = ((RoundedImageView)getView(view, "doctor_iv_avatar", fragment.mAvatarView));
    fragment.mDoctorNameView = ((TextView)getView(view, "doctor_tv_name", fragment.mDoctorNameView));
    fragment.mPriceRadioGroup = ((LinearLayout)getView(view, "doctor_radiogroup_price", fragment.mPriceRadioGroup));
    fragment.mSubmitButton = ((Button)getView(view, "thank_doctor_button_submit", fragment.mSubmitButton));
    fragment.mMessageView = ((EditText)getView(view, "thank_doctor_tv_message", fragment.mMessageView));
    fragment.mListTitleView = ((TextView)getView(view, "thank_doctor_tv_list_title", fragment.mListTitleView));
    fragment.mEmptyTipView = ((TextView)getView(view, "thank_doctor_tv_no_msg", fragment.mEmptyTipView));
  }

  protected void parseExtrasInternal(T fragment, Bundle bundle)
  {
    if (bundle != null)
    {
      fragment.mProblemId = bundle.getString("f1", fragment.mProblemId);
      fragment.mFromType = bundle.getString("k1", fragment.mFromType);
      fragment.mTopicId = bundle.getString("topic_id", fragment.mTopicId);
    }
  }
}
