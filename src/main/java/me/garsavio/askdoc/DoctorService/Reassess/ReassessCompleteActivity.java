/*
 * Result screen shown after a reassessment is submitted, or instead of the reassessment form when
 * the problem is not in status c. It logs whether the info carries a coupon with a positive id. It
 * then sets the message, tip, price container and ask button from that info. When the status
 * allows asking, the ask button hands the doctor, the problem id and the coupon over toward
 * ClinicDoctorHomeActivity. The info arrives under extra z13 from ReassessInfoCallback,
 * ReassessNavigateCallback or ReassessSubmitCallback.
 */
package me.garsavio.askdoc.DoctorService.Reassess;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.R;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.utils.EventLogger;

@NBSInstrumented
@ContentView(idStr = "activity_reassess_complete")
public class ReassessCompleteActivity extends CYSupportNetworkActivity implements TraceFieldInterface {
    /**
     * Problem id from extra f1, forwarded under fc when the user asks again.
     */
    @IntentArgs(key = "f1")
    protected String mProblemId;

    /**
     * Info from extra z13; renderView and onAskBtnClick dereference it, so this screen expects z13
     * to be supplied.
     */
    @IntentArgs(key = "z13")
    protected ReassessInfo mReassessInfo;

    @ViewBinding(idStr = "reassess_complete_tv_tips")
    protected TextView mTipsView;

    @ViewBinding(idStr = "reassess_complete_tv_msg")
    protected TextView mMsgView;

    @ViewBinding(idStr = "reassess_complete_btn_ask")
    protected Button mAskBtn;

    /**
     * Holds the price tip; renderView hides it when the graph price is negative.
     */
    @ViewBinding(idStr = "reassess_container")
    protected LinearLayout mReassesContainer;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        setTitle(R.string.reassess_title);

        // For logging, a coupon counts only when it is present with an id above 0, so an id of 0
        // logs the no-ticket event; the used and expired flags checked in renderView play no part
        // here.
        if (mReassessInfo != null && mReassessInfo.mRassessCoupon != null
                && mReassessInfo.mRassessCoupon.id > 0) {
            EventLogger.getInstance(this).addEvent("ReassessSuccessPageTicket");
        } else {
            EventLogger.getInstance(this).addEvent("ReassessSuccessPagerNoTicket");
        }

        renderView(mReassessInfo);
    }

    @ClickResponder(idStr = "reassess_complete_btn_ask")
    protected void onAskBtnClick(View view) {
        // Only statuses a and r allow asking; for any other status the click does nothing.
        if (mReassessInfo.isAskEnable()) {
            // The coupon is passed under arg_coupon even when it is null, alongside service type
            // graph and the doctor's id and name.
            NV.o(this,
                    ClinicDoctorHomeActivity.class,
                    "arg_service_type", "graph",
                    "f4", mReassessInfo.doctorId,
                    "f5", mReassessInfo.doctorName,
                    "fc", mProblemId,
                    "arg_coupon", mReassessInfo.mRassessCoupon);

            // This screen closes once it has handed off toward the doctor's home screen.
            finish();
        }
    }

    /**
     * The message and tip depend on whether the coupon is unused and unexpired, and the button's
     * state depends on the status. For example, status o disables the button, shows the expired
     * label and replaces the tip with the expired tip, which overrides any coupon or price tip set
     * above.
     */
    private void renderView(ReassessInfo info) {
        if (info.mRassessCoupon != null && !info.mRassessCoupon.isUsed
                && !info.mRassessCoupon.isExpired) {
            mMsgView.setText(getString(R.string.reassess_coupon_msg, info.doctorName,
                    info.mRassessCoupon.title));
            mTipsView.setText(getString(R.string.coupon_use_expire_tip,
                    info.mRassessCoupon.endDate));

        } else {
            mMsgView.setText(getString(R.string.reassess_complete_msg, info.doctorName));

            // A negative price hides the price container; a price of 0 or more shows it, with the
            // price formatted into reassess_price.
            if (info.mGraphService.mPrice < 0) {
                mReassesContainer.setVisibility(View.GONE);

            } else {
                mReassesContainer.setVisibility(View.VISIBLE);
                mTipsView.setText(getString(R.string.reassess_price, info.mGraphService.mPrice));
            }
        }

        // Statuses d and o get their own labels; any other status that does not allow asking, such
        // as c, leaves the button disabled with its layout text.
        if (!info.isAskEnable()) {
            mAskBtn.setEnabled(false);
            if (ReassessInfo.STATUS_ASKED.equals(info.status)) {
                mAskBtn.setText(R.string.reassess_complete_asked);

            } else if (ReassessInfo.STATUS_EXPIRE.equals(info.status)) {
                mAskBtn.setText(R.string.reassess_complete_expired);
                mTipsView.setText(R.string.reassess_complete_expired_tips);
            }
        }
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
