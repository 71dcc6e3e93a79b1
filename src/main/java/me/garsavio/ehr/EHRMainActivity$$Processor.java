/*
 * Connects an EHRMainActivity to its layout, views, broadcasts and launch extras, all looked up by
 * resource or key name. The layout id is resolved by name. The header and avatar views get click
 * listeners, and the view fields are filled by casting looked-up views. One broadcast action is
 * routed to the activity's switch handler. Launch extras replace the activity's field defaults
 * only when they are present.
 */
package me.garsavio.ehr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class EHRMainActivity$$Processor<T extends EHRMainActivity>
  extends ActivityProcessor<T>
{
  @Override
  protected int layoutResource(T activity, Context context)
  {
    // getIdentifier returns 0 when the package has no layout with this name.
    return activity.getResources().getIdentifier("activity_ehr_main", "layout", context.getPackageName());
  }

  @Override
  protected void bindViewsInternal(T activity)
  {
    View headerView = getView(activity, "ehr_main_layout_header", null);
    // A view missing from the layout is skipped rather than getting a listener.
    if (headerView != null)
      headerView.setOnClickListener(new EHRMainHeaderClickListener(this, activity));
    View avatarView = getView(activity, "ehr_main_iv_avatar", null);
    if (avatarView != null)
      avatarView.setOnClickListener(new EHRMainAvatarClickListener(this, activity));
    // The avatar is looked up again here: the click wiring above does not assign the field.
    activity.mAvatarView = ((RoundedImageView)getView(activity, "ehr_main_iv_avatar", activity.mAvatarView));
    activity.mNameView = ((TextView)getView(activity, "ehr_main_tv_name", activity.mNameView));
    activity.mSexAge = ((TextView)getView(activity, "ehr_main_tv_sex_age", activity.mSexAge));
    activity.mRadioGroup = ((RadioGroup)getView(activity, "ehr_main_radio_group", activity.mRadioGroup));
    activity.mViewPager = ((ViewPager)getView(activity, "ehr_main_view_pager", activity.mViewPager));
  }

  @Override
  protected String[] getBroadcastActions(T activity)
  {
    return new String[] { "me.garsavio.GarsavioIntent.ACTION_SWITCH_EHR" };
  }

  @Override
  public void onReceiveBroadcastInternal(T activity, Intent intent)
  {
    switch (intent.getAction())
    {
    case "me.garsavio.GarsavioIntent.ACTION_SWITCH_EHR":
      activity.onSwichEHR(activity, intent);
      break;
    default:
      break;
    }
  }

  @Override
  protected void parseExtrasInternal(T activity, Bundle bundle)
  {
    // With a null bundle, all four fields keep their declared defaults.
    if (bundle != null)
    {
      // Each lookup passes the field's current value as the default, so a missing key leaves the
      // field unchanged; for example, no "f0" keeps mDefaultTabIndex at TAB_PROFILE (0).
      activity.mFrom = bundle.getString("k1", activity.mFrom);
      activity.mEhrId = bundle.getInt("more_ehr_id", activity.mEhrId);
      activity.mEHRSize = bundle.getInt("more_ehr_size", activity.mEHRSize);
      activity.mDefaultTabIndex = bundle.getInt("f0", activity.mDefaultTabIndex);
    }
  }
}
