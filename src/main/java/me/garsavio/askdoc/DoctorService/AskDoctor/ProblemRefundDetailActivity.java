/*
 * Screen that shows the result of a refund for one problem, together with a list of recommended
 * doctors the user can select and pay to ask. onContinueCreate sets the title and header from the
 * intent flags, registers on the default EventBus and calls loadData, which sends a request whose
 * callback handles the reply. refreshView fills the refund header and the doctor list from
 * mRefundDetail. Row events arrive over the shared bus: follow toggles become blocking follow
 * requests, and selection changes relabel the ask button with the count and summed price. The ask
 * click passes the selected doctors to the payment screen, and the EventBus registration is
 * released in onDestroy.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

import de.greenrobot.event.EventBus;
import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.R;
import me.garsavio.askdoc.DoctorService.AskDoctor.Data.ProblemRefundDetail;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.askmore.AskMoreDialog;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.askmore.AskMoreDocDetail;
import me.garsavio.askdoc.DoctorService.ServicePay.MultiGraphPayActivity;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.docservice.model.doctor.follow.DoctorFollowRequest;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;

@NBSInstrumented
@LoginRequired
@ContentView(idStr = "activity_problem_refund_detail")
public class ProblemRefundDetailActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

    /**
     * The problem whose refund is shown; it is sent with the detail request, the "check more"
     * navigation and the payment intent.
     */
    @IntentArgs(key = "f1")
    protected String mProblemId;

    /**
     * When true, the title becomes the recommendation title, the refund header is hidden, and the
     * no-docs/have-docs panels are switched by refreshDoctors.
     */
    @IntentArgs(key = "Args.ARG_FROM_PROBLEM_DETAIL")
    protected boolean mIsFromProblemDetail = false;

    /**
     * When true, refreshDoctors hides the doctor list even if doctors were returned.
     */
    @IntentArgs(key = "ARG_UPGRADE_TYPE")
    protected boolean mIsUpgradeType = false;

    // Header
    @ViewBinding(idStr = "doc_refund_rl_header_container")
    protected RelativeLayout mRlHeaderContainer;

    @ViewBinding(idStr = "doc_refund_iv_success_title")
    protected TextView mTvSuccessTitle;

    @ViewBinding(idStr = "doc_refund_iv_success_desc")
    protected TextView mTvSuccessDesc;

    @ViewBinding(idStr = "doc_refund_ll_no_docs")
    protected LinearLayout mLlNoDocs;

    @ViewBinding(idStr = "doc_refund_ll_have_docs")
    protected LinearLayout mLlHaveDocs;

    // 推荐医生
    @ViewBinding(idStr = "act_pro_refund_ll_doctors")
    protected LinearLayout mLLDoctors;

    @ViewBinding(idStr="act_pro_refund_tv_ask")
    protected TextView mTVAsk;
    @ViewBinding(idStr = "act_pro_refund_lv_doctorlist")
    protected ListView mLVDoctors;

    /**
     * Stays null until a detail has been loaded; refreshView does nothing while it is null.
     */
    protected ProblemRefundDetail mRefundDetail;
    /**
     * A new adapter replaces the old one on every refreshDoctors call that shows doctors.
     */
    protected RefundDoctorListAdapter mAdapter;
    /**
     * The default bus, registered in onContinueCreate and unregistered in onDestroy; the same
     * instance is handed to the doctor list adapter.
     */
    protected EventBus mEventBus;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        if(mIsFromProblemDetail){
            setTitle(R.string.doc_rcm_title);
        }else{
            setTitle(R.string.refund);
        }
        mEventBus = EventBus.getDefault();
        mEventBus.register(this);

        // The loading fragment's retry callback is set before the first load, so a failed load can
        // be retried.
        this.getLoadingFragment().setCallback(new ProblemRefundDetailRetryListener(this));
        if(mIsFromProblemDetail) {
            mRlHeaderContainer.setVisibility(View.GONE);
        } else {
            mRlHeaderContainer.setVisibility(View.VISIBLE);
        }
        loadData();

    }

    /**
     * The loading indicator is shown before the request is sent; the response goes to
     * ProblemRefundDetailCallback, which is built with this activity.
     */
    protected void loadData() {
        this.getLoadingFragment().show();
        final RefundDetailRequest request = new RefundDetailRequest(mProblemId, new ProblemRefundDetailCallback(this));
        request.sendOperation(this.getScheduler());
    }

    protected void refreshView() {
        if (mRefundDetail != null) {
            refreshRefundInfo();
            refreshDoctors();
        }
    }

    /**
     * 刷新退款信息
     */
    protected void refreshRefundInfo() {
        if (mRefundDetail == null || mRefundDetail.mRefundInfo == null) {
            return;
        }
        // Status "s" shows the success texts and "f" shows the failure texts in gray; any other
        // status leaves the header text as laid out.
        if ("s".equals(mRefundDetail.mRefundInfo.mStatus)) {
            mTvSuccessTitle.setText(R.string.myproblem_refund_succeed);

            // The price is converted to a Double before formatting, so the resource's placeholder
            // must accept a floating value such as %s or %.2f; a %d placeholder would throw
            // IllegalFormatConversionException.
            final String desc = String.format(getString(R.string.myproblem_refund_succeed_tips_v834), Double.valueOf(mRefundDetail.mRefundInfo.mPrice));
            mTvSuccessDesc.setText(desc);
        } else if ("f".equals(mRefundDetail.mRefundInfo.mStatus)) {
            mTvSuccessTitle.setText(R.string.myproblem_refund_fail);
            mTvSuccessTitle.setTextColor(getResources().getColor(R.color.color_666666));
            mTvSuccessDesc.setText(R.string.myproblem_refund_fail_tips);
        }
    }

    /**
     * 刷新推荐医生
     */
    protected void refreshDoctors() {
        // The list is hidden when there is no detail, the doctor list is null or empty, or the
        // upgrade flag is set. Only pages opened from the problem detail swap the panels to show
        // the no-doctors panel.
        if (mRefundDetail == null || mRefundDetail.mDoctors == null || mRefundDetail.mDoctors.isEmpty() || mIsUpgradeType) {
            mLLDoctors.setVisibility(View.GONE);
            if(mIsFromProblemDetail) {
                mLlNoDocs.setVisibility(View.VISIBLE);
                mLlHaveDocs.setVisibility(View.GONE);
            }
            return;
        }

        mLLDoctors.setVisibility(View.VISIBLE);
        if(mIsFromProblemDetail) {
            mLlNoDocs.setVisibility(View.GONE);
            mLlHaveDocs.setVisibility(View.VISIBLE);
        }

        mAdapter = new RefundDoctorListAdapter(this, mRefundDetail.mDoctors, mEventBus);
        mLVDoctors.setAdapter(mAdapter);

    }



    /**
     * Called by EventBus for each posted DoctorFollowState. It sends the opposite of mFollowed, so
     * an already followed doctor is unfollowed. The request runs as a blocking operation with the
     * "submitting" message, and the result goes to DocFollowCallback, which receives the original
     * event.
     */
    public void onEvent(final DocSelectAdapter.DoctorFollowState doctorFollowState) {
        getScheduler().sendBlockOperation(this,
                new DoctorFollowRequest(doctorFollowState.mDocId, !doctorFollowState.mFollowed, new DocFollowCallback(this, doctorFollowState)),
                this.getString(R.string.submitting));

    }


    /**
     * @param event 根据已选医生刷新提问按钮
     */
    public void onEventMainThread(final AskMoreDialog.AskMoreRefreshEvent event) {
        int priceSum = 0;
        int doctorCnt = 0;
        // The loop counts the selected doctors and sums their prices. For example, doctors priced
        // 10 and 15 that are both selected give doctorCnt 2 and priceSum 25, so the button turns
        // green and its formatted label carries 25. With none selected, the button is a gray color
        // and shows the plain label.
        for (int i = 0; i < mRefundDetail.mDoctors.size(); i++) {
            AskMoreDocDetail.Doctor doctor = mRefundDetail.mDoctors.get(i);
            if (doctor.mSelected) {
                doctorCnt++;
                priceSum += doctor.mPrice;
            }
        }

        Drawable enableBtnDrawable = getResources().getDrawable(R.drawable.button_bkg_green_40);
        Drawable disableBtnDrawable = new ColorDrawable(getResources().getColor(R.color.button_bkg_gray_solid_normal));
        mTVAsk.setBackgroundDrawable(doctorCnt > 0 ? enableBtnDrawable : disableBtnDrawable);

        if (doctorCnt <= 0) {
            mTVAsk.setText(R.string.myproblem_refund_more_ask);
        } else {
            mTVAsk.setText(String.format(getString(R.string.myproblem_refund_more_ask_withPrice), priceSum));
        }

    }

    /**
     * 点击查看更多时，返回我的问题列表并关闭当前页面
     */
    @ClickResponder(idStr = "doc_refund_tv_check_more")
    protected void onClickViewCheckMore(final View v) {
        // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing my-problem screen forward instead of
        // stacking another one, and the problem id is passed under "f1". Finishing this activity
        // then removes it from the back stack.
        NV.of(this, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, "me.garsavio.GarsavioIntent.ACTION_VIEW_MY_PROBLEM", "f1", mProblemId);
        this.finish();
    }

    /**
     * 当点击去提问，直接触发购买流程
     */
    @ClickResponder(idStr = "act_pro_refund_tv_ask")
    protected void onClickToAsk(View view) {
        // Only doctors with mSelected set are passed on. An empty selection shows a toast and
        // stops. Otherwise MultiGraphPayActivity opens with the refund-pay flag set to true, the
        // selected list and the problem id.
        if (mRefundDetail.mDoctors != null) {
            final ArrayList<AskMoreDocDetail.Doctor> selected = new ArrayList<AskMoreDocDetail.Doctor>();
            for (int i = 0; i < mRefundDetail.mDoctors.size(); i++) {
                if (mRefundDetail.mDoctors.get(i).mSelected) {
                    selected.add(mRefundDetail.mDoctors.get(i));
                }
            }
            if(selected.isEmpty()) {
                showToast("请选择医生");
                return ;
            }
            // 跳转图文支付
            NV.o(this, MultiGraphPayActivity.class, "Args.ARG_REFUND_PAY", Boolean.valueOf(true), "ARG_DOCTOR_LIST", selected, "f1",mProblemId);

        }

    }

    /**
     * onPostCreate, onPostResume, onStart and onStop each report the lifecycle step, under the
     * activity's simple class name, to the tracing agent and then call super.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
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
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The null check covers an activity destroyed before onContinueCreate assigned and
        // registered the bus.
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }
        super.onDestroy();
    }
}
