/*
 * A screen for choosing who answers a problem: a free option, an emergency option and any number
 * of doctors, all held in one DoctorSelectData. If that data arrives with the arguments, the list
 * is built at once; otherwise it is loaded with a DoctorSelectRequest for the problem id. The list
 * adapter posts check, follow and placeholder events on this activity's own EventBus, and every
 * check change recomputes the price shown on the submit button. Submitting takes one of four paths
 * from the current selections: an ad request, a raindrop request or an upgrade screen, a prompt,
 * or a hand-off under request code 1280, whose RESULT_OK is passed back before this screen
 * finishes.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;
import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds.ColorIds;
import me.garsavio.askdoc.AppResourceIds.DrawableIds;
import me.garsavio.askdoc.AppResourceIds.StringRes2;
import me.garsavio.askdoc.DoctorService.AskDoctor.Data.DoctorSelectData;
import me.garsavio.askdoc.DoctorService.EnableFreeProblemRequest;
import me.garsavio.askdoc.DoctorService.ServicePay.MultiGraphPayActivity;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.docservice.model.doctor.follow.DoctorFollowRequest;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.utils.EventLogger;

@LoginRequired
@NBSInstrumented
@ContentView(idStr = "activity_doctor_select")
public class DoctorSelectActivity extends CYSupportNetworkActivity implements
        TraceFieldInterface {

    /**
     * When true, refreshView leaves the free item out of the list; the flag is also forwarded on
     * submit.
     */
    @IntentArgs(key = "ARG_IS_ASK_MORE")
    protected boolean mIsAskMore = false;

    /**
     * Sent with every request made here and passed on under the same "f1" key.
     */
    @IntentArgs(key = "f1")
    protected String mProblemId;

    /**
     * Null until it is supplied by the arguments; onClickSubmit and the event handlers read it
     * without a null check of their own.
     */
    @IntentArgs(key = "z13")
    protected DoctorSelectData mDocSelectData;

    @IntentArgs(key = "emergency_from_type")
    protected String mEmergencyFromType;

    @ViewBinding(idStr = "doc_select_tv_tips")
    protected TextView mTVTips;

    @ViewBinding(idStr = "doc_select_lv_container")
    protected ListView mLVDoctor;

    @ViewBinding(idStr = "doc_select_tv_submit")
    protected TextView mTVSubmit;



    /**
     * A fresh bus per activity, not the default one, so events the adapter posts go to subscribers
     * of this instance.
     */
    protected EventBus mEventBus;
    protected DocSelectAdapter mAdapter;

    /**
     * Limits the short-of-coin log event to the first refresh that finds a shortfall and a
     * non-empty doctor list.
     */
    private boolean mIsFirst = true;

    public DoctorSelectActivity() {
        super();
        mEventBus = new EventBus();
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle(StringRes2.doc_select_title);

        mEventBus.register(this);

        mTVTips.setText(Html.fromHtml(getString(StringRes2.doc_select_tips)));
        // Starts gray, the same look the check handler uses when nothing is payable or free.
        mTVSubmit.setBackgroundColor(getResources().getColor(ColorIds.button_bkg_gray_solid_normal));

        mAdapter = new DocSelectAdapter(this, mEventBus);
        // Each data class is mapped to its own holder, so the order in which items are added
        // decides the row order.
        mAdapter.setHolderForObject(DoctorSelectData.Free.class, DocSelectAdapter.FreeViewHolder.class);
        mAdapter.setHolderForObject(DoctorSelectData.Doctor.class, DocSelectAdapter.DoctorViewHolder.class);
        mAdapter.setHolderForObject(DoctorSelectData.Emergency.class, DocSelectAdapter.EmergencyViewHolder.class);
        mLVDoctor.setAdapter(mAdapter);

        if (mDocSelectData != null) {
            refreshView();
        } else {
            loadData();
        }

        //埋点：【选医生】页面展示
        EventLogger.getInstance(getApplicationContext()).addEvent("QAAskManyDoctorsShow");

    }

    protected void loadData() {
        getLoadingFragment().show();
        DoctorSelectRequest request = new DoctorSelectRequest(mProblemId, new DoctorSelectCallback(this));
        request.sendOperation(getScheduler());
    }

    protected void refreshView() {
        getLoadingFragment().hide();

        // Items and headers are both cleared so that a refresh after loadData does not duplicate
        // rows.
        mAdapter.clearItems();
        mAdapter.getHeaders().clear();
        // Resets only the text; the background keeps whatever the last check event set.
        mTVSubmit.setText(StringRes2.doc_select_submit);
        if (!mIsAskMore && mDocSelectData.mFree != null) {
            mAdapter.addItems(mDocSelectData.mFree);
        }
        // The emergency item appears only when it has a title, and its show event is logged on
        // every refresh that includes it.
        if( mDocSelectData.mEmergency != null && mDocSelectData.mEmergency.mTitle != null ) {
            EventLogger.getInstance(getApplicationContext()).addEvent("QAAskManyDoctorsEmergencyShow");
            mAdapter.addItems(mDocSelectData.mEmergency);
        }

        if (mDocSelectData.mDoctors != null) {
            mAdapter.addAllItems(mDocSelectData.mDoctors);
        }

        mAdapter.notifyDataSetChanged();

        // Example: mConsunme 30 with mTotalRainDrop 20 is a shortfall, so the event is logged once
        // if at least one doctor is listed; 20 against 20 is not a shortfall.
        if (mIsFirst && mDocSelectData.mFree != null && mDocSelectData.mFree.mConsunme > mDocSelectData.mFree.mTotalRainDrop) {
            if (mDocSelectData.mDoctors != null && mDocSelectData.mDoctors.size() > 0) {
                mIsFirst = false;
                EventLogger.getInstance(this).addEvent("QAAskManyDoctorsShortCoin", "problemId", String.valueOf(mProblemId));
            }
        }

        // 是否超过了提交问题的限定，如果是，提示
        if (mDocSelectData.mIsProblemLimit) {
            ToastHelper.getInstance(this).showToast(StringRes2.qa_problem_limit);
        }
    }

    @ClickResponder(idStr = "doc_select_tv_submit")
    protected void onClickSubmit(View view) {

        ArrayList<DoctorSelectData.Doctor> docList = new ArrayList<DoctorSelectData.Doctor>();
        // Like the price calculation below, this loop skips a missing doctor list.
        if (mDocSelectData.mDoctors != null) {
            for (DoctorSelectData.Doctor doc : mDocSelectData.mDoctors) {
                if (doc.mSelected) {
                    docList.add(doc);
                }
            }
        }
        // Both flags are false when their item is absent, which lets the branches below treat a
        // missing item as unselected.
        boolean isSelectFree = mDocSelectData.mFree != null && mDocSelectData.mFree.mSelected;
        boolean isEmergency = (mDocSelectData.mEmergency != null && mDocSelectData.mEmergency.mSelected);

        // 埋点
        Map<String,String> extras = new HashMap<String, String>();
        extras.put("free", isSelectFree ? "有" : "无");
        extras.put("doctor", "" + docList.size());
        EventLogger.getInstance(this).addEvent("QuickAskSelectDocCommitSuccess", extras);

        // Equal counts pass: mConsunme 20 with mTotalRainDrop 20 gives true. Without a free item
        // this is false.
        boolean isRainEnough = mDocSelectData.mFree != null && mDocSelectData.mFree.mConsunme <= mDocSelectData.mFree.mTotalRainDrop;
        boolean isHoard = mDocSelectData.mFree != null && mDocSelectData.mFree.is_qa_hoard;

        boolean isWatchAdForFree = mDocSelectData.mFree != null && mDocSelectData.mFree.mIsAdQa && mDocSelectData.mFree.isSelectedWatchAd;
        // Branch order matters. With only the free option selected and ad watching chosen, this
        // branch wins even when raindrops suffice or the problem is hoarded.
        if (docList.isEmpty() && isSelectFree && !isEmergency && isWatchAdForFree) {
            watchAd();
        } else if (docList.isEmpty() && isSelectFree && !isEmergency && isRainEnough && !isHoard) {
            // 如果是免费问题，其中一个区域有升级提示，则进入新的升级界面
            if (DoctorSelectData.hasUpgradeInfo(mDocSelectData)) {
                // When upgrade info exists it takes precedence over paying with raindrops
                // directly.
                NV.o(this, DoctorUpgradeActivity.class,
                        "f1", mProblemId,
                        "ARG_SELECT_UPGRADE_INFO", mDocSelectData.mUpgradeInfoList,
                        "ARG_SPECIAL_CARE_UPGRADE_INFO", mDocSelectData.mSpecialCareUpgradeList);
            } else {
                syncRainPay();
            }
        } else if ( docList.isEmpty() && !isSelectFree && !isEmergency) {
            // Reached only when no doctor, no free option and no emergency option is selected.
            showToast("请选择医生");
        } else {
            // Reached when any doctor or the emergency option is selected, or when free is the
            // only choice but raindrops fall short or it is hoarded. Missing items send 0 or ""
            // for their price and text. Request code 1280 is matched in onActivityResult.
            NV.or(
                    this,
                    1280,
                    MultiGraphPayActivity.class,
                    "Args.ARG_HOARD_PROBLEMS", isHoard,
                    "ARG_DOCTOR_LIST", docList,
                    "f1", mProblemId,
                    "ARG_SELECT_FREE", isSelectFree,
                    "ARG_SELECT_EMERGENCY",isEmergency,
                    "ARG_DOCTOR_EMERGENCY_PRICE", mDocSelectData.mEmergency != null ? mDocSelectData.mEmergency.mPrice : 0,
                    "ARG_SPEED_PROBLEM_DESC", mDocSelectData.mFree != null ? mDocSelectData.mFree.mPayTypeText : "",
                    "ARG_SPEED_PROBLEM_MONEY", mDocSelectData.mFree != null ? mDocSelectData.mFree.mPayMoney : 0,
                    "ARG_IS_ASK_MORE", mIsAskMore,
                    "ARG_SELECT_UPGRADE_INFO", mDocSelectData.mUpgradeInfoList,
                    "ARG_SPECIAL_CARE_UPGRADE_INFO", mDocSelectData.mSpecialCareUpgradeList,
                    "ARG_IS_RAINDROP_ENOUGH", isRainEnough,
                    "emergency_from_type", mEmergencyFromType,
                    "watch_ad_for_free", isWatchAdForFree
            );
        }
    }

    private void watchAd() {
        // Same request class as syncRainPay, but with the extra true flag and a callback of its
        // own; both block behind the same progress message.
        EnableFreeProblemRequest r = new EnableFreeProblemRequest(mProblemId, true, new WatchAdNavCallback(this));
        getScheduler().sendBlockOperation(this, r, "正在提交，请稍后~");
    }

    private void syncRainPay() {
        EnableFreeProblemRequest r = new EnableFreeProblemRequest(mProblemId, new RainPaySubmitCallback(this));
        getScheduler().sendBlockOperation(this, r, "正在提交，请稍后~");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result from 1280 other than RESULT_OK reloads the list, and 1827 reloads it whatever
        // the result.
        if (requestCode == 1280) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, data);
                finish();
            } else {
                loadData();
            }
        } else if (requestCode == 1827) {
            loadData();
        }
    }

    /**
     * Example: free selected with mConsunme 30 over mTotalRainDrop 20 and mPayMoney 3, emergency
     * priced 20, and one selected doctor priced 15 gives point 38.
     */
    public void onEventMainThread(DocSelectAdapter.CheckChangedEvent e) {
        // 计算积分数量
        int point = 0;
        // The free option adds its cost only when it is selected, not covered by raindrops (or
        // hoarded), and not switched to watching an ad.
        if (mDocSelectData.mFree != null && mDocSelectData.mFree.mSelected &&
                (mDocSelectData.mFree.mConsunme > mDocSelectData.mFree.mTotalRainDrop || mDocSelectData.mFree.is_qa_hoard) &&
                ! (mDocSelectData.mFree.mIsAdQa && mDocSelectData.mFree.isSelectedWatchAd) ) {
            point = mDocSelectData.mFree.mPayMoney;
        }
        if( mDocSelectData.mEmergency != null && mDocSelectData.mEmergency.mSelected ) {
            point += mDocSelectData.mEmergency.mPrice;
        }
        if( mDocSelectData.mDoctors != null ) {
            for (DoctorSelectData.Doctor doctor : mDocSelectData.mDoctors) {
                if (doctor.mSelected) {
                    point += doctor.mPrice;
                }
            }
        }

        String tip = "";
        // A zero total with free selected shows the free label; with nothing selected, the plain
        // submit label.
        if (point != 0) {
            tip = getString(StringRes2.doc_select_submit_withPrice, point);
        } else if (mDocSelectData.mFree != null && mDocSelectData.mFree.mSelected) {
            tip = getString(StringRes2.doc_select_submit_free);
        } else {
            tip = getString(StringRes2.doc_select_submit);
        }

        SpannableStringBuilder sb = new SpannableStringBuilder(tip);

        // Example: for a tip of "Submit (38)", the span covers "(38)" to the end, at 12
        // density-independent pixels because the second argument is true.
        if (tip.contains("(")) {
            sb.setSpan(new AbsoluteSizeSpan(12, true), tip.indexOf('('), tip.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        mTVSubmit.setText(sb);
        // An emergency option with price 0 that is selected alone leaves the button gray, because
        // neither condition holds.
        if ((mDocSelectData.mFree != null && mDocSelectData.mFree.mSelected) || point != 0) {
            mTVSubmit.setBackgroundResource(DrawableIds.button_bkg_green_40);
        } else {
            mTVSubmit.setBackgroundColor(getResources().getColor(ColorIds.button_bkg_gray_solid_normal));
        }

    }

    /**
     * Asks for the opposite of the current follow state, so a followed doctor is unfollowed. Under
     * greenrobot EventBus rules, onEvent runs on the posting thread rather than the main thread.
     */
    public void onEvent(DocSelectAdapter.DoctorFollowState state) {

        DoctorFollowRequest request = new DoctorFollowRequest(state.mDocId, !state.mFollowed,
                new FollowDoctorCallback(this, state));
        getScheduler().sendBlockOperation(this, request, getString(StringRes2.submitting));

    }

    public void onEventMainThread(DocSelectAdapter.Placeholder e) {

        // Uses request code 1827, which onActivityResult answers by calling loadData.
        NV.or(
                this, 1827,
                CommonWebViewActivity40.class,
                "z5", "/api/gold/tasks/",
                "ARG_AUTO_SET_TITLE", true);

    }

    @Override
	public void onPostCreate(Bundle bundle){
		// Each of these overrides reports the lifecycle step to the NetworkBench agent before
		// calling the superclass method.
		NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
		super.onPostCreate(bundle);
		
	}

	@Override
	public void onPostResume(){
		NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
		super.onPostResume();
	}
	
	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
		super.onStart();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(
				this.getClass().getSimpleName());
		super.onStop();
	}

}
