/*
 * Offers two ways forward for a problem. Paying opens MultiGraphPayActivity with the doctor
 * choices carried in the "z13" DoctorSelectData. Watching an ad sends an EnableFreeProblemRequest
 * for mProblemId. The tip and button texts and the ad button's visibility come from the data's
 * mFree block, read in onContinueCreate through the bound TextView fields. Each time the screen is
 * created it logs an event tagged with the problem id.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.Data.DoctorSelectData;
import me.garsavio.askdoc.DoctorService.EnableFreeProblemRequest;
import me.garsavio.askdoc.DoctorService.ServicePay.MultiGraphPayActivity;
import me.garsavio.askdoc.R;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.utils.EventLogger;

@NBSInstrumented
@ContentView(idStr = "activity_no_raindrop")
public class NoRainDropActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

    @ViewBinding(idStr = "problem_coins_lack_tip")
    protected TextView mProblemCoinsLackTip;

    @ViewBinding(idStr = "problem_pay_btn")
    protected TextView mProblemPayBtn;

    @ViewBinding(idStr = "problem_watch_ad_btn")
    protected TextView mWatchAdBtn;

    @IntentArgs(key = "f1")
    protected String mProblemId;

    @IntentArgs(key = "z13")
    protected DoctorSelectData mDocSelectData;

    @ViewBinding(idStr = "no_raindrop_text_title")
    protected TextView mTvNoRaindropTextTitle;

    public NoRainDropActivity() {
        super();
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {

        super.onContinueCreate(savedInstanceState);
        setTitle(R.string.doc_select_title);
        // With no selection data or no mFree block, the layout's own texts stay and the ad button
        // keeps its layout visibility.
        if (mDocSelectData != null && mDocSelectData.mFree != null) {
            mProblemCoinsLackTip.setText(mDocSelectData.mFree.mNoDoctorCoinText);
            mProblemPayBtn.setText(mDocSelectData.mFree.mNoDoctorMoneyText);
            mWatchAdBtn.setVisibility(
                    mDocSelectData.mFree.mIsAdQa ? View.VISIBLE : View.GONE);
            // In hoard mode the coin text moves into the title and the separate tip line is
            // hidden, so the text appears only once.
            if (mDocSelectData.mFree.is_qa_hoard) {
                mTvNoRaindropTextTitle.setText(mDocSelectData.mFree.mNoDoctorCoinText);
                mProblemCoinsLackTip.setVisibility(View.GONE);
            }
        }
        // Logged even when mDocSelectData is null, with mProblemId as it stands.
        EventLogger.getInstance(this)
                .addEvent("QAUnAskManyDoctorsShortCoin", "problemId", mProblemId);
    }

    @ClickResponder(idStr = "problem_pay_btn")
    public void onClickPayButton(View v) {

        // Does nothing when no selection data came with the intent.
        if (mDocSelectData != null) {
            ArrayList<DoctorSelectData.Doctor> doctors =
                    new ArrayList<DoctorSelectData.Doctor>();
            // Only doctors with mSelected set are forwarded. A null doctor list sends an empty
            // list rather than null.
            if (mDocSelectData.mDoctors != null) {
                for (DoctorSelectData.Doctor doctor : mDocSelectData.mDoctors) {
                    if (doctor.mSelected) {
                        doctors.add(doctor);
                    }
                }
            }
            boolean selectFree = mDocSelectData.mFree != null && mDocSelectData.mFree.mSelected;

            // True when the cost does not exceed the balance: for example, mConsunme 10 with
            // mTotalRainDrop 10 counts as enough, and 11 with 10 does not. It is false when mFree
            // is missing.
            boolean isRaindropEnough = mDocSelectData.mFree != null
                    && mDocSelectData.mFree.mConsunme <= mDocSelectData.mFree.mTotalRainDrop;

            boolean hoardProblems = mDocSelectData.mFree != null &&
                    mDocSelectData.mFree.is_qa_hoard;
            // Opens the pay screen with request code 1280. Without mFree, the description falls
            // back to "" and the money to 0, while both upgrade lists are passed as they stand.
            NV.or(this, 1280, MultiGraphPayActivity.class,
                    "Args.ARG_HOARD_PROBLEMS", hoardProblems,
                    "ARG_DOCTOR_LIST", doctors,
                    "f1", mProblemId,
                    "ARG_SELECT_FREE", selectFree,
                    "ARG_SPEED_PROBLEM_DESC", mDocSelectData.mFree != null ? mDocSelectData.mFree.mPayTypeText : "",
                    "ARG_SPEED_PROBLEM_MONEY", mDocSelectData.mFree != null ? mDocSelectData.mFree.mPayMoney : 0,
                    "ARG_SELECT_UPGRADE_INFO", mDocSelectData.mUpgradeInfoList,
                    "ARG_SPECIAL_CARE_UPGRADE_INFO", mDocSelectData.mSpecialCareUpgradeList,
                    "ARG_IS_RAINDROP_ENOUGH", isRaindropEnough
            );
        }
    }

    @ClickResponder(idStr = "problem_watch_ad_btn")
    public void onClickWatchAd(View v) {

        watchAd();
    }

    /**
     * The request gets true and an AdWatchCallback bound to this activity. The blocking send also
     * gets a message asking the user to wait while it submits.
     */
    private void watchAd() {
        String msg = "正在提交，请稍后~";
        EnableFreeProblemRequest enableFreeProblemRequest = new EnableFreeProblemRequest(
                mProblemId, true, new AdWatchCallback(this));
        getScheduler().sendBlockOperation(this, enableFreeProblemRequest, msg);
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
