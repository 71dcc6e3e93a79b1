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
  protected int layoutResource(T paramT, Context paramContext)
  {
    return paramT.getResources().getIdentifier("fragment_refreshable_listview_demo", "layout", paramContext.getPackageName());
  }

  /**
   * All of these views live in the list header inflated by bindHeaderView, not in the fragment's
   * root layout.
   */
  protected void bindViewsInternal(T paramT, View paramView)
  {
    paramT.mAvatarView = ((RoundedImageView)getView(paramView, "doctor_iv_avatar", paramT.mAvatarView));
    paramT.mDoctorNameView = ((TextView)getView(paramView, "doctor_tv_name", paramT.mDoctorNameView));
    paramT.mPriceRadioGroup = ((LinearLayout)getView(paramView, "doctor_radiogroup_price", paramT.mPriceRadioGroup));
    paramT.mSubmitButton = ((Button)getView(paramView, "thank_doctor_button_submit", paramT.mSubmitButton));
    paramT.mMessageView = ((EditText)getView(paramView, "thank_doctor_tv_message", paramT.mMessageView));
    paramT.mListTitleView = ((TextView)getView(paramView, "thank_doctor_tv_list_title", paramT.mListTitleView));
    paramT.mEmptyTipView = ((TextView)getView(paramView, "thank_doctor_tv_no_msg", paramT.mEmptyTipView));
  }

  /**
   * The doctor id "f4" is not read here; only the parent processor handles it.
   */
  protected void parseExtrasInternal(T paramT, Bundle paramBundle)
  {
    if (paramBundle != null)
    {
      paramT.mProblemId = paramBundle.getString("f1", paramT.mProblemId);
      paramT.mFromType = paramBundle.getString("k1", paramT.mFromType);
      paramT.mTopicId = paramBundle.getString("topic_id", paramT.mTopicId);
    }
  }
}
