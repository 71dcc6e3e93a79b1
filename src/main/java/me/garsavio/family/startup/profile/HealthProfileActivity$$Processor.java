/*
 * Binds HealthProfileActivity to its layout, its views and its launch extras, all looked up by
 * resource-name or key strings. layoutResource resolves the layout id by name. bindViewsInternal
 * first attaches click listeners to the tappable rows, then fills each view field.
 * parseExtrasInternal copies three extras into fields. Every string here matches an id or key in
 * the activity's @ContentView, @ViewBinding, @ClickResponder or @IntentArgs annotations, so both
 * sides must be renamed together.
 */
package me.garsavio.family.startup.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class HealthProfileActivity$$Processor<T extends HealthProfileActivity> extends ActivityProcessor<T> {
  /**
   * getIdentifier searches the package named by context and returns 0 when no layout of that name
   * exists.
   */
  protected int layoutResource(T activity, Context context) {
    return activity.getResources().getIdentifier("activity_health_profile", "layout", context.getPackageName());
  }
  
  /**
   * Each listener receives this processor and the activity. A listener is attached only when its
   * id resolves to a view, so a layout without that row leaves the row inert. The avatar image,
   * the due-date row and the parturition row are click targets here and are also bound to fields
   * further down.
   */
  protected void bindViewsInternal(T activity) {
    View view = getView(activity, "parent_layout", null);
    if (view != null)
      view.setOnClickListener(new ParentLayoutClickListener(this, activity)); 
    view = getView(activity, "activity_health_profile_layout_id", null);
    if (view != null)
      view.setOnClickListener(new IdentityCardClickListener(this, activity)); 
    view = getView(activity, "activity_health_profile_iv_avatar", null);
    if (view != null)
      view.setOnClickListener(new AvatarClickListener(this, activity)); 
    view = getView(activity, "activity_health_profile_layout_age", null);
    if (view != null)
      view.setOnClickListener(new AgeClickListener(this, activity)); 
    view = getView(activity, "activity_health_profile_layout_gender", null);
    if (view != null)
      view.setOnClickListener(new GenderClickListener(this, activity)); 
    view = getView(activity, "activity_health_profile_layout_height", null);
    if (view != null)
      view.setOnClickListener(new HeightClickListener(this, activity)); 
    view = getView(activity, "activity_health_profile_layout_weight", null);
    if (view != null)
      view.setOnClickListener(new WeightClickListener(this, activity)); 
    view = getView(activity, "activity_health_profile_layout_marriage", null);
    if (view != null)
      view.setOnClickListener(new MarriageClickListener(this, activity)); 
    view = getView(activity, "activity_health_profile_layout_hadchildren", null);
    if (view != null)
      view.setOnClickListener(new HadChildrenClickListener(this, activity)); 
    view = getView(activity, "activity_health_profile_layout_ispregnant", null);
    if (view != null)
      view.setOnClickListener(new PregnantClickListener(this, activity)); 
    view = getView(activity, "activity_health_profile_layout_due_date", null);
    if (view != null)
      view.setOnClickListener(new DueDateClickListener(this, activity)); 
    view = getView(activity, "activity_health_profile_layout_parturition_date", null);
    if (view != null)
      view.setOnClickListener(new ParturitionClickListener(this, activity)); 
    // Each field's current value is passed as the third argument to getView; the listener lookups
    // above pass null in that slot. The result is cast to the field's type, so a layout whose view
    // under that name has another class throws ClassCastException here.
    activity.mScrollView = (ScrollView)getView(activity, "health_profile_scroll_view", (View)activity.mScrollView);
    activity.mAvatarView = (WebImageView)getView(activity, "activity_health_profile_iv_avatar", (View)activity.mAvatarView);
    activity.mNameView = (EditText)getView(activity, "activity_health_profile_et_name", (View)activity.mNameView);
    activity.mIdView = (TextView)getView(activity, "activity_health_profile_et_id", (View)activity.mIdView);
    activity.mCellPhone = (EditText)getView(activity, "activity_health_profile_et_cellphone", (View)activity.mCellPhone);
    activity.mGenderView = (TextView)getView(activity, "activity_health_profile_tv_gender", (View)activity.mGenderView);
    activity.mAgeView = (TextView)getView(activity, "activity_health_profile_tv_age", (View)activity.mAgeView);
    activity.mHeightView = (TextView)getView(activity, "activity_health_profile_tv_height", (View)activity.mHeightView);
    activity.mWeightView = (TextView)getView(activity, "activity_health_profile_tv_weight", (View)activity.mWeightView);
    activity.mMarriageView = (TextView)getView(activity, "activity_health_profile_tv_marriage", (View)activity.mMarriageView);
    activity.mPregnantInfoLayout = (LinearLayout)getView(activity, "activity_health_profile_layout_pregnant_info", (View)activity.mPregnantInfoLayout);
    activity.mHasGiveBirthView = (TextView)getView(activity, "activity_health_profile_tv_hadchildren", (View)activity.mHasGiveBirthView);
    activity.mPregnantView = (TextView)getView(activity, "activity_health_profile_tv_ispregnant", (View)activity.mPregnantView);
    // This is the same due-date row that received DueDateClickListener above; the activity toggles
    // its visibility.
    activity.mPreproductionPeriodLayout = (LinearLayout)getView(activity, "activity_health_profile_layout_due_date", (View)activity.mPreproductionPeriodLayout);
    activity.mPreproductionPeriodView = (TextView)getView(activity, "activity_health_profile_tv_preproduction_period", (View)activity.mPreproductionPeriodView);
    activity.mParturitionLayout = (LinearLayout)getView(activity, "activity_health_profile_layout_parturition_date", (View)activity.mParturitionLayout);
    activity.mParturitionView = (TextView)getView(activity, "activity_health_profile_tv_parturition", (View)activity.mParturitionView);
  }
  
  /**
   * A null bundle leaves all three fields untouched. Each getter's default is the field's current
   * value, so a missing key keeps what the activity already holds; for example, mFromStart stays
   * false when "activity_from" is absent.
   */
  protected void parseExtrasInternal(T activity, Bundle bundle) {
    if (bundle != null) {
      activity.mFromStart = bundle.getBoolean("activity_from", activity.mFromStart);
      activity.mDoctorId = bundle.getString("f4", activity.mDoctorId);
      activity.mSubType = bundle.getString("z4", activity.mSubType);
    } 
  }
}
