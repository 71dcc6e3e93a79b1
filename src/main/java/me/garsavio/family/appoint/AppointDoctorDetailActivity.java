/*
 * Shows one doctor's details passed in through the intent and decides whether the user may book
 * with that doctor. onContinueCreate finishes at once without a doctor record; otherwise setViews
 * fills each view and uses mCanAppoint and mCanRegister to choose between the booking button and
 * the blocked panel. A tap on the button checks the local health profile. Without an identity card
 * it opens the profile form with request 0x401; with one, gotoAppointTimeActivity opens the time
 * screen. An OK result from the form starts a remote profile reload behind a progress dialog.
 */
package me.garsavio.family.appoint;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CYSupportActivity;
import me.garsavio.base.image.WebImageView;
import me.garsavio.family.AppResourceIds;
import me.garsavio.family.startup.profile.HealthPersonalDetail;
import me.garsavio.family.startup.profile.HealthProfileManager;
import me.garsavio.family.startup.profile.HealthProfileNecessaryInfoActivity;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;

/**
 * 预约挂号 医生详情Activity
 */
@NBSInstrumented
@ContentView(idStr = "activity_appoint_doctor_detail")
public class AppointDoctorDetailActivity extends CYSupportActivity implements TraceFieldInterface {
    @ViewBinding(idStr = "doctor_detail_v_place_group")         // 整个对诊地点区域
    RelativeLayout mPlaceGroup;
    @ViewBinding(idStr = "doctor_detail_riv_portrait")          // 医生图像
    WebImageView mPortraitView;
    @ViewBinding(idStr = "doctor_detail_tv_name")               // 医生姓名
    TextView mNameView;
    @ViewBinding(idStr = "doctor_detail_tv_title")              // 职称
    TextView mTitleView;
    @ViewBinding(idStr = "doctor_detail_tv_select_time")        // 接诊次数
    TextView mAcceptView;
    @ViewBinding(idStr = "doctor_detail_tv_hospital")           // 所属医院
    TextView mHospitalView;
    @ViewBinding(idStr = "doctor_detail_tv_clinic")             // 所属科室
    TextView mDepartView;
    @ViewBinding(idStr = "doctor_detail_tv_goodat")             // 擅长
    TextView mGoodAtView;
    @ViewBinding(idStr = "doctor_detail_tv_avail_time")         // 可预约时间段
    TextView mAvailTimeView;
    @ViewBinding(idStr = "appoint_block_ll_root")               // 预约入口不可操作时的页面
    LinearLayout mBlockRoot;
    @ViewBinding(idStr = "doctor_detail_btn_go_now")            // 去预约按钮
    Button mSubmitButton;
    @ViewBinding(idStr = "doctor_detail_tv_is_medicare")        // 是否可使用医保
    TextView mIsMedicare;
    @ViewBinding(idStr = "doctor_detail_tv_place_name")         // 对诊地点名称
    TextView mPlaceView;
    @ViewBinding(idStr = "doctor_detail_tv_place_address")      // 对诊地点地址
    TextView mAddressView;
    @ViewBinding(idStr = "doctor_detail_tv_tag")                // TAG
    TextView mTagView;
    @ViewBinding(idStr = "doctor_detail_tv_intro")              // 介绍
    TextView mIntroView;
    @ViewBinding(idStr = "appoint_block_tv_hint")               // 预约入口不可操作提示语
    TextView mBlockHintView;
    @ViewBinding(idStr = "appoint_block_tv_call")               // 预约入口不可操作时的按钮
    TextView mBlockCallView;

    @IntentArgs(key = "clinic_doc_detail")
    AppointDoctorInfoList.AppointDoctorInfo mDocInfo;

    /**
     * Defaults to false, so a missing extra shows the blocked panel instead of the booking button.
     */
    @IntentArgs(key = "c4")
    boolean mCanAppoint = false;

    @IntentArgs(key = "z0")
    String mAppointId;

    @IntentArgs(key = "z5")
    String mUrl;

    /*
     * 不可预约时控制预约入口不可操作页面中按钮的文案和行为
     * 为false 表示按钮只是提供入口用于升级会员
     */
    @IntentArgs(key = "z4")
    boolean mCanRegister;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        // setViews and renderTagView read mDocInfo without null checks, so the screen closes
        // before either runs when the record is missing.
        if (mDocInfo == null) {
            finish();
        } else {
            setTitle(mDocInfo.name + getString(AppResourceIds.StringRes2.doctor));
            setViews();
        }
    }

    @ClickResponder(idStr = "doctor_detail_btn_go_now")
    protected void onClickAppoint(final View v) {
        HealthPersonalDetail data = HealthProfileManager.getInstance(this).getLocalData();
        // The request code 0x401 is the one onActivityResult waits for; the profile, possibly
        // null, is passed along as the z13 extra.
        if (data == null || !data.hasIdentityCard()) {
            NV.or(this, 0x401, HealthProfileNecessaryInfoActivity.class, "z13", data);
        } else {
            gotoAppointTimeActivity();
        }
    }

    private void setViews() {
        // The default portrait is set first so it stays visible when the image URL is empty and
        // the load is skipped.
        mPortraitView.setDefaultResourceId(AppResourceIds.DrawableRes2.default_doc_portrait);
        if (!TextUtils.isEmpty(mDocInfo.image)) {
            mPortraitView.setImageURL(mDocInfo.image, this);
        }

        mNameView.setText(mDocInfo.name);
        mTitleView.setText(mDocInfo.title);
        // meet_times is a format string, and selectedNum fills its placeholder.
        mAcceptView.setText(String.format(getString(AppResourceIds.StringRes2.meet_times), mDocInfo.selectedNum));
        mHospitalView.setText(mDocInfo.hospital);
        mDepartView.setText(mDocInfo.department);
        mGoodAtView.setText(mDocInfo.goodAt);

        if (mDocInfo.isMedicare) {
            mIsMedicare.setVisibility(View.VISIBLE);
        } else {
            mIsMedicare.setVisibility(View.GONE);
        }

        mAvailTimeView.setText(getTimeText());
        mPlaceView.setText(mDocInfo.clinic);
        mAddressView.setText(mDocInfo.address);

        // 判断展示预约按钮还是展示预约入口不可操作页面.
        // 可预约时展示预约按钮
        // 否则展示预约入口不可操作页面，按钮的行为和文字内容由mCanRegister决定
        if (mCanAppoint) {
            // mCanAppoint is checked first, so it wins when both flags are true. In the
            // mCanRegister branch the hint and button text keep whatever the layout holds, and
            // only the click listener changes.
            mSubmitButton.setVisibility(View.VISIBLE);
            mBlockRoot.setVisibility(View.GONE);
        } else if(mCanRegister) {
            mSubmitButton.setVisibility(View.GONE);
            mBlockRoot.setVisibility(View.VISIBLE);
            mBlockCallView.setOnClickListener(new ChatDoctorClickListener(this));
        } else{
            // Here the hint, button text and visibility are all set explicitly, turning the
            // panel's button into a VIP upgrade entry.
            mBlockRoot.setVisibility(View.VISIBLE);
            mSubmitButton.setVisibility(View.GONE);
            mBlockHintView.setText(AppResourceIds.StringRes2.appoint_block_vip_upgrade_hint);
            mBlockCallView.setVisibility(View.VISIBLE);
            mBlockCallView.setText(AppResourceIds.StringRes2.appoint_block_goto_upgrade);
            mBlockCallView.setOnClickListener(new VipUpgradeClickListener2(this));
        }

        renderTagView();
        // The same register tag check as in renderTagView picks the intro text.
        mIntroView.setText(getString("register".equals(mDocInfo.tag) ?
                AppResourceIds.StringRes2.add_register_intro : AppResourceIds.StringRes2.garsavio_clinic_intro));
    }

    private void renderTagView() {
        // Both branches set the same text from getStrFromTag; the tag only switches between the
        // green and blue background and text colour.
        if ("register".equals(mDocInfo.tag)) {
            mTagView.setText(mDocInfo.getStrFromTag(this));
            mTagView.setBackgroundResource(AppResourceIds.DrawableRes2.green_tag_bkg);
            mTagView.setTextColor(getResources().getColor(AppResourceIds.ColorRes2.actionbar_bkg_color_700));
        } else {
            mTagView.setText(mDocInfo.getStrFromTag(this));
            mTagView.setBackgroundResource(AppResourceIds.DrawableRes2.blue_tag_bkg);
            mTagView.setTextColor(getResources().getColor(AppResourceIds.ColorRes2.text_blue));
        }
    }

    private String getTimeText() {
        String result = "";
        StringBuilder builder = new StringBuilder();

        if (mDocInfo != null) {
            if (mDocInfo.timeList != null) {
                int i = 0;
                // Entries are paired per line: a newline follows every second entry and four
                // spaces follow every other one. For 9:00, 10:00 and 14:00 the result is "9:00
                // 10:00", a newline, then "14:00" with four trailing spaces, so the last separator
                // is kept.
                for (String item : mDocInfo.timeList) {
                    builder.append(item);
                    i++;
                    if (i % 2 == 0) {
                        builder.append("\n");
                    } else {
                        builder.append("    ");
                    }
                }

                result = builder.toString();
            }
        }

        // A null record, a null list and an empty list all yield an empty string.
        return result;
    }

    /**
     * Package-visible rather than private so other classes in this package can start the booking
     * step. It checks the profile again and does nothing when the identity card is still missing.
     * Otherwise it passes the doctor, the user's name, mAppointId and mUrl to the time screen.
     */
    final void gotoAppointTimeActivity() {
        HealthPersonalDetail data = HealthProfileManager.getInstance(this).getLocalData();
        if (data != null && data.hasIdentityCard()) {
            NV.o(this, AppointTimeActivity.class,
                    "z13", mDocInfo, "z1", data.mUserInfo.name, "z0", mAppointId, "z5", mUrl);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result from the profile form starts a remote reload; the progress dialog covers the
        // wait and DoctorInfoLoadListener receives the reloaded data.
        if (requestCode == 0x401 && resultCode == Activity.RESULT_OK) {
            showProgressDialog("加载中");
            HealthProfileManager.getInstance(this).getRemoteData(this, new DoctorInfoLoadListener(this));
        } else {
            // Any other request code, or a form that was not confirmed, falls through to the base
            // class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle override reports the event with the class's simple name to the tracing
        // agent before calling the base implementation.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public void onPostResume() {
		NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
		super.onPostResume();
	}
	@Override
	public void onStart() {
		// Start and stop go to the application state monitor rather than to the event trace engine
		// used above.
		NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
		super.onStart();
	}
	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
		super.onStop();
	}
}
