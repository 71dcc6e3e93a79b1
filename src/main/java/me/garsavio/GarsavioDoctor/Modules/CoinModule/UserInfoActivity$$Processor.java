/*
 * Wires UserInfoActivity to its layout and views through compiled R constants, not name lookups.
 * layoutResource returns the layout id directly. bindViewsInternal attaches photo, name and phone
 * click listeners, each built with this processor and the activity, to the views it finds, then
 * fills the activity's view fields.
 */
package me.garsavio.GarsavioDoctor.Modules.CoinModule;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class UserInfoActivity$$Processor<T extends UserInfoActivity> extends ActivityProcessor<T> {

    @Override // me.garsavio.g7anno.processor.ActivityProcessor
    protected int layoutResource(T activity, Context context) {
        return R.layout.activity_user_info;
    }

    @Override // me.garsavio.g7anno.processor.ActivityProcessor
    protected void bindViewsInternal(T activity) {
        View view = getView(activity, R.id.mytask_ll_photo, null);
        // A missing view just means no listener for that row.
        if (view != null) {
            view.setOnClickListener(new UserInfoPhotoClickListener(this, activity));
        }
        View view2 = getView(activity, R.id.mytask_ll_name, null);
        if (view2 != null) {
            view2.setOnClickListener(new UserInfoSetNameClickListener(this, activity));
        }
        View view3 = getView(activity, R.id.mytask_ll_phone, null);
        if (view3 != null) {
            view3.setOnClickListener(new UserInfoBindPhoneClickListener(this, activity));
        }
        activity.mIvPhoto = (RoundedImageView) getView(activity, R.id.mytask_iv_photo, activity.mIvPhoto);
        activity.mTvName = (TextView) getView(activity, R.id.mytask_tv_name, activity.mTvName);
        // mytask_ll_phone is both the phone click target and mVPhone, so disabling mVPhone in the
        // activity also covers the row that starts phone binding.
        activity.mVPhone = getView(activity, R.id.mytask_ll_phone, activity.mVPhone);
        activity.mTvPhone = (TextView) getView(activity, R.id.mytask_tv_phone, activity.mTvPhone);
        activity.mTvOpenId = (TextView) getView(activity, R.id.mytask_tv_open_id, activity.mTvOpenId);
    }
}
