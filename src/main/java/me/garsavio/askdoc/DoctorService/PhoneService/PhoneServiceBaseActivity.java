/*
 * Base screen for the detail of one phone service. Subclasses supply the load operation and its
 * success handling, while this class owns the bound views, the launch arguments and the timing of
 * loads. Every onResume starts a blocking load that first hides the main layout. A pull on the
 * refresh view starts a non-blocking load that leaves the content visible. Bottom-button
 * visibility comes from four flags passed to setPageBottomButtons. On finish, and after RESULT_OK
 * for request code 261, it calls NV.o with the ACTION_MY_SERVICE action and myservice_tab_index 0.
 * finish skips that call when the screen was opened from a list.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.widget.widget.PullToRefreshView;

@ContentView(idStr = "activity_phone_service_detail")
public abstract class PhoneServiceBaseActivity extends CYSupportNetworkActivity {
    /**
     * Holds the application context rather than the activity itself. It is assigned in
     * onContinueCreate and is null before that.
     */
    protected Context mContext;

    /**
     * Set from the h18 extra; it stays null when the extra is absent.
     */
    @IntentArgs(key = "h18")
    protected String mServiceId;

    /**
     * Called on every loadPhoneData call, which means on each onResume and each pull-to-refresh.
     */
    protected abstract NetworkOperation getLoadDataOperation();

    protected abstract void LoadDataOperationSuccess(final NetworkOperation networkOperation, final NetworkOperation.OperationResult result);

    /**
     * Defaults to false when the is_from_list extra is absent, and false makes finish() navigate
     * to the my-service action.
     */
    @IntentArgs(key = "is_from_list")
    protected boolean mIsFromList = false;

    @ViewBinding(idStr = "phone_service_detail_layout_main")
    protected LinearLayout mMainLayout;

    @ViewBinding(idStr = "phone_refresh_layout")
    protected PullToRefreshView mRefreshLayout;

    @ViewBinding(idStr = "status_icon")
    protected ImageView mStatusIcon;
    @ViewBinding(idStr = "phone_service_tv_status")
    protected TextView mStatusView;
    @ViewBinding(idStr = "phone_service_tv_status_msg")
    protected TextView mStatusMsgView;

    @ViewBinding(idStr = "phone_service_user_and_doctor")
    protected RelativeLayout mUserAndDoctorLayout;
    @ViewBinding(idStr = "phone_service_iv_user_avatar")
    protected RoundedImageView mUserAvatarView;
    @ViewBinding(idStr = "phone_service_tv_user_id")
    protected TextView mUserIdView;
    @ViewBinding(idStr = "phone_service_tv_phone_num")
    protected TextView mTvPhoneNum;

    @ViewBinding(idStr = "phone_service_iv_doc_avatar")
    protected RoundedImageView mDocAvatarView;
    @ViewBinding(idStr = "phone_service_tv_doc_name")
    protected TextView mDocNameView;

    @ViewBinding(idStr = "phone_service_tv_appoint_time")
    protected TextView mTimeView;
    @ViewBinding(idStr = "phone_service_tv_call_duration")
    protected TextView mCallDurationView;
    @ViewBinding(idStr = "phone_service_cost_layout")
    protected RelativeLayout mCostLayout;
    @ViewBinding(idStr = "phone_service_tv_cost")
    protected TextView mCostView;
    @ViewBinding(idStr = "phone_service_tv_refund_money")
    protected TextView mCallRefundMoneyView;

    @ViewBinding(idStr = "phone_service_doctor_info_layout")
    protected LinearLayout mDoctorInfoLayout;
    @ViewBinding(idStr = "phone_service_doctor_info")
    protected TextView mDoctorInfoView;

    @ViewBinding(idStr = "phone_service_rl_add_desc")
    protected RelativeLayout mRlAddDesc;
    @ViewBinding(idStr = "phone_service_tv_disease_detail_title")
    protected TextView mTvDetailTitle;
    @ViewBinding(idStr = "phone_service_tv_disease_detail_desc")
    protected TextView mTvDetailDesc;
    @ViewBinding(idStr = "phone_service_iv_disease_badge")
    protected ImageView mIvDiseaseBadge;

    @ViewBinding(idStr = "continue_using_service")
    protected TextView mContinueBtn;
    @ViewBinding(idStr = "phone_service_btn_assess")
    protected TextView mAssessBtn;
    @ViewBinding(idStr = "phone_service_tv_rechoose")
    protected TextView mTvRechoose;
    @ViewBinding(idStr = "phone_service_btn_recall")
    protected TextView mRecallBtn;
    @ViewBinding(idStr = "phone_service_btn_see_other_doctor")
    protected TextView mSeeOtherDocBtn;
    @ViewBinding(idStr = "phone_service_btn_cancel_appoint")
    protected TextView mCancelAppointBtn;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        // mRefreshLayout is dereferenced just below, so the views must already be bound when this
        // runs.
        mContext = getApplicationContext();
        mRefreshLayout.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            public void OnRefresh() {
                // A pull-to-refresh goes down the non-blocking path and leaves the main layout
                // visible.
                PhoneServiceBaseActivity.this.loadPhoneData(true);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and again on every return to the foreground, so the detail
        // reloads each time.
        loadPhoneData(false);
    }

    public void loadPhoneData(boolean isRefresh) {
        // Only non-refresh loads hide the content. INVISIBLE keeps the layout's space, whereas
        // GONE would collapse it.
        if (!isRefresh) {
            mMainLayout.setVisibility(View.INVISIBLE);
        }

        NetworkOperation operation = this.getLoadDataOperation();
        // Example: loadPhoneData(true) from a pull sends the operation plainly, while
        // loadPhoneData(false) from onResume hides the layout and sends it as a block operation
        // labelled with the submitting string.
        if (isRefresh) {
            getScheduler().sendOperation(operation);
        } else {
            this.getScheduler().sendBlockOperation(this, operation,
                    this.getString(me.garsavio.askdoc.AppResourceIds.StringRes2.submitting));
        }
    }

    protected NetworkOperation.OperationListener getLoadDataOperationCallback() {
        // A new callback is built on every call, with this activity passed for both constructor
        // arguments.
        return new PhoneServiceLoadCallback(this, this);
    }

    /**
     * Each flag controls one button: true shows it, and false sets GONE so it takes no space. For
     * example, (true, false, false, true) shows only mAssessBtn and mSeeOtherDocBtn.
     */
    protected void setPageBottomButtons(boolean continueCal, boolean canChooseAnotherDoc, boolean canRecall, boolean hasFeedback) {
        mAssessBtn.setVisibility(continueCal ? View.VISIBLE : View.GONE);
        mTvRechoose.setVisibility(canChooseAnotherDoc ? View.VISIBLE : View.GONE);
        mRecallBtn.setVisibility(canRecall ? View.VISIBLE : View.GONE);
        mSeeOtherDocBtn.setVisibility(hasFeedback ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both conditions must hold; any other request code or a non-OK result goes straight to
        // super. The navigation runs before super is called.
        if (requestCode == 261 && resultCode == RESULT_OK) {
            NV.o(this, "me.garsavio.GarsavioIntent.ACTION_MY_SERVICE", "myservice_tab_index", 0);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        // When the screen was not opened from the list, closing it also navigates to the
        // my-service action at tab 0 instead of only returning.
        if (!mIsFromList) {
            NV.o(this, "me.garsavio.GarsavioIntent.ACTION_MY_SERVICE", "myservice_tab_index", 0);
        }
        super.finish();
    }
}
