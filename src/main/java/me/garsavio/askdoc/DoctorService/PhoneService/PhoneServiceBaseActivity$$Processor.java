/*
 * Wires PhoneServiceBaseActivity and its subclasses, through the type bound T, to their layout,
 * views and launch extras. layoutResource finds activity_phone_service_detail by name.
 * bindViewsInternal looks up each view field by its id string and casts the result to the field's
 * declared type. parseExtrasInternal copies the h18 and is_from_list extras into mServiceId and
 * mIsFromList. Every id string and key here matches an @ViewBinding or @IntentArgs value on the
 * activity's fields, so renaming only one side breaks the lookup.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

public class PhoneServiceBaseActivity$$Processor<T extends me.garsavio.askdoc.DoctorService.PhoneService.PhoneServiceBaseActivity> extends me.garsavio.g7anno.processor.ActivityProcessor<T> {
  @Override
  protected int layoutResource(T target, android.content.Context context) {
    // getIdentifier returns 0 when the app package has no layout with this name.
    return target.getResources().getIdentifier("activity_phone_service_detail", "layout",
        context.getPackageName());
  }

  @Override
  protected void bindViewsInternal(T target) {
    // Each lookup passes the field's current value as the third argument and casts the returned
    // view. If the layout holds a different widget class under that id, the cast throws
    // ClassCastException at bind time.
    target.mMainLayout =
        (android.widget.LinearLayout) getView(target, "phone_service_detail_layout_main",
        target.mMainLayout);
    // The view with id phone_refresh_layout must be a PullToRefreshView, because the activity
    // attaches its refresh listener to this field.
    target.mRefreshLayout =
        (me.garsavio.widget.widget.PullToRefreshView) getView(target, "phone_refresh_layout",
        target.mRefreshLayout);
    // mStatusIcon and mIvDiseaseBadge are cast to plain ImageView, while both avatar fields below
    // need RoundedImageView.
    target.mStatusIcon = (android.widget.ImageView) getView(target, "status_icon", target.mStatusIcon);
    target.mStatusView =
        (android.widget.TextView) getView(target, "phone_service_tv_status", target.mStatusView);
    target.mStatusMsgView =
        (android.widget.TextView) getView(target, "phone_service_tv_status_msg",
        target.mStatusMsgView);
    target.mUserAndDoctorLayout =
        (android.widget.RelativeLayout) getView(target, "phone_service_user_and_doctor",
        target.mUserAndDoctorLayout);
    target.mUserAvatarView =
        (me.garsavio.base.image.RoundedImageView) getView(target, "phone_service_iv_user_avatar",
        target.mUserAvatarView);
    target.mUserIdView =
        (android.widget.TextView) getView(target, "phone_service_tv_user_id", target.mUserIdView);
    target.mTvPhoneNum =
        (android.widget.TextView) getView(target, "phone_service_tv_phone_num", target.mTvPhoneNum);
    target.mDocAvatarView =
        (me.garsavio.base.image.RoundedImageView) getView(target, "phone_service_iv_doc_avatar",
        target.mDocAvatarView);
    target.mDocNameView =
        (android.widget.TextView) getView(target, "phone_service_tv_doc_name", target.mDocNameView);
    target.mTimeView =
        (android.widget.TextView) getView(target, "phone_service_tv_appoint_time", target.mTimeView);
    target.mCallDurationView =
        (android.widget.TextView) getView(target, "phone_service_tv_call_duration",
        target.mCallDurationView);
    target.mCostLayout =
        (android.widget.RelativeLayout) getView(target, "phone_service_cost_layout",
        target.mCostLayout);
    target.mCostView =
        (android.widget.TextView) getView(target, "phone_service_tv_cost", target.mCostView);
    target.mCallRefundMoneyView =
        (android.widget.TextView) getView(target, "phone_service_tv_refund_money",
        target.mCallRefundMoneyView);
    target.mDoctorInfoLayout =
        (android.widget.LinearLayout) getView(target, "phone_service_doctor_info_layout",
        target.mDoctorInfoLayout);
    target.mDoctorInfoView =
        (android.widget.TextView) getView(target, "phone_service_doctor_info",
        target.mDoctorInfoView);
    target.mRlAddDesc =
        (android.widget.RelativeLayout) getView(target, "phone_service_rl_add_desc",
        target.mRlAddDesc);
    target.mTvDetailTitle =
        (android.widget.TextView) getView(target, "phone_service_tv_disease_detail_title",
        target.mTvDetailTitle);
    target.mTvDetailDesc =
        (android.widget.TextView) getView(target, "phone_service_tv_disease_detail_desc",
        target.mTvDetailDesc);
    target.mIvDiseaseBadge =
        (android.widget.ImageView) getView(target, "phone_service_iv_disease_badge",
        target.mIvDiseaseBadge);
    // The button fields are TextViews. setPageBottomButtons toggles four of them; mContinueBtn and
    // mCancelAppointBtn are never touched there.
    target.mContinueBtn =
        (android.widget.TextView) getView(target, "continue_using_service", target.mContinueBtn);
    target.mAssessBtn =
        (android.widget.TextView) getView(target, "phone_service_btn_assess", target.mAssessBtn);
    target.mTvRechoose =
        (android.widget.TextView) getView(target, "phone_service_tv_rechoose", target.mTvRechoose);
    target.mRecallBtn =
        (android.widget.TextView) getView(target, "phone_service_btn_recall", target.mRecallBtn);
    target.mSeeOtherDocBtn =
        (android.widget.TextView) getView(target, "phone_service_btn_see_other_doctor",
        target.mSeeOtherDocBtn);
    target.mCancelAppointBtn =
        (android.widget.TextView) getView(target, "phone_service_btn_cancel_appoint",
        target.mCancelAppointBtn);
  }

  @Override
  protected void parseExtrasInternal(T target, android.os.Bundle extras) {
    // With no extras at all, both fields keep their current values, so mIsFromList stays at its
    // initial false.
    if (extras != null) {
      // Bundle.getString returns the given default when the key is missing or maps to null, so a
      // missing h18 leaves mServiceId as it was, which is null unless set earlier.
      target.mServiceId = extras.getString("h18", target.mServiceId);
      // getBoolean also falls back to the current value when is_from_list is absent or stored
      // under a non-boolean type.
      target.mIsFromList = extras.getBoolean("is_from_list", target.mIsFromList);
    }
  }
}
