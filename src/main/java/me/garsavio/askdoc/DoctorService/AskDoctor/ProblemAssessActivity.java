/*
 * Runs a rating screen and the thank-you panel shown after it. A rating change shows or hides the
 * good-at tag row. submitComment sends the rating, text and chosen tags as one blocking operation.
 * onSubmitSuccess then requests the coin-task finish and either shows the promotion panel (best or
 * good rating) or toasts and closes. showPromotion swaps the detail layout for the success layout,
 * sets the follow button state and hands any usable coupon to showCoupon, which picks one of three
 * coupon layouts by discountType.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.math.BigDecimal;
import java.util.ArrayList;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.ThankDoctor.ThankDoctorActivity;
import me.garsavio.docservice.model.doctor.follow.DoctorFollowRequest;
import me.garsavio.cyutil.garsavio.PriceFormatter;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.data.CoinTask;
import me.garsavio.model.data.CouponContent;
import me.garsavio.model.data.UserProblem;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.OperationRunner;
import me.garsavio.model.network.weboperations.AssessProblemOperation;
import me.garsavio.model.network.weboperations.GenericJsonOperation;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.widget.widget.AutoFeedLineLayout;

@NBSInstrumented
public class ProblemAssessActivity extends AssessActivity implements TraceFieldInterface {

    @ViewBinding(idStr = "problem_asess_layout_detail")
    protected LinearLayout mDetailLayout;

    @ViewBinding(idStr = "problem_assess_ll_goodat")
    protected LinearLayout mLLGoodAtTags;
    @ViewBinding(idStr = "problem_assess_afll_goodat_tag")
    protected AutoFeedLineLayout mAFLLGoodAtTags;

    @ViewBinding(idStr = "problemcomment_layout_assess_success")
    protected LinearLayout mAssessSuccessLayout;
    @ViewBinding(idStr = "problemcomment_follow_layout")
    protected LinearLayout mCommentFollowLayout;
    @ViewBinding(idStr = "problemcomment_btn_follow")
    protected TextView mCommentFollowButton;
    @ViewBinding(idStr = "problemcomment_layout_coupon")
    protected LinearLayout mCouponLayout;
    @ViewBinding(idStr = "title")
    protected TextView mCouponTitle;
    @ViewBinding(idStr = "coupon_expire_time")
    protected TextView mCouponExpireTime;
    @ViewBinding(idStr = "coupon_money_layout")
    protected View moneyLayout;
    @ViewBinding(idStr = "coupon_cell_tv_amount")
    protected TextView amount;
    @ViewBinding(idStr = "coupon_cell_tv_yuan_icon")
    protected TextView yuan;
    @ViewBinding(idStr = "coupon_cell_tv_unit")
    protected TextView mUnitView;
    @ViewBinding(idStr="percent_view")
    protected RelativeLayout percentView;
    @ViewBinding(idStr="big_num")
    protected TextView bigNum;
    @ViewBinding(idStr="little_num")
    protected TextView littleNum;
    @ViewBinding(idStr = "problemcomment_tv_coupon_tips")
    protected View mCouponTips;

    /**
     * When true, submitComment sends nothing and showPromotion ignores its result, building the
     * panel from fixed values instead. The flag starts false and nothing in this class sets it.
     */
    protected boolean isDebug = false;

    /**
     * This class never adds to the list; it passes it as is to AssessProblemOperation on each
     * submission.
     */
    protected ArrayList<String> mCheckedGoodAtTags = new ArrayList<String>();

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);


        // Logs the page entry after the base class has finished its own creation steps.
        EventLogger.getInstance(this).addEvent("EvaluateEntryPage");
    }

    @Override
    protected void loadDataContinue() {
        // A simulated click, so the page opens with the best rating selected and that click's
        // handling already run.
        mBestRadioButton.performClick();
    }

    protected CheckBox getGoodAtCheckBox(String tag) {
        // Inflated without a parent, so the layout_ attributes on the check box layout's root are
        // not applied.
        CheckBox cb = (CheckBox) LayoutInflater.from(this).inflate(
                AppResourceIds.LayoutRes2.view_checkbox_assess_problem, null);
        cb.setText(tag);
        cb.setOnCheckedChangeListener(new GoodAtTagCheckedListener(this));
        return cb;
    }

    @Override
    protected void onCheckedChangedContinue(int checkedId) {
        // Only the bad rating hides the tag row; any other checked id asks for it to be shown.
        if (checkedId == mBadRadioButton.getId()) {
            showGoodAtTagsView(false);
        } else {
            showGoodAtTagsView(true);
        }
    }

    protected void showGoodAtTagsView(boolean visable) {
        // The row is visible only when asked for and at least one tag view has been added. For
        // example, the best rating with zero tags still gives GONE.
        mLLGoodAtTags.setVisibility(visable && mAFLLGoodAtTags.getChildCount() > 0 ? View.VISIBLE
                : View.GONE);
    }

    @Override
    protected void submitComment(boolean isIns) {
        // No request is sent and showPromotion gets null, which its own debug branch never reads.
        if(isDebug){
            showPromotion(null);
        }else {
            String level = getLevel();
            // The loading text is shown while the request runs, and the outcome goes to
            // mSubmitCallback from the base class. isIns is passed through unchanged.
            getScheduler().sendBlockOperation(
                    this,
                    new AssessProblemOperation(mProblemId, mContentView.getText().toString(),
                            isIns, level, mCheckedTagList, mCheckedGoodAtTags, mSubmitCallback),
                    getString(AppResourceIds.StringRes2.problemcomment_submit_loading));
        }

    }

    @Override
    protected void onSubmitSuccess(NetworkOperation.OperationResult result) {
        // RESULT_OK is set before either branch, so the caller sees success whether this screen
        // closes now or stays open on the promotion panel.
        setResult(RESULT_OK);

        //领取好评金币
        sendFinishOperation();

        // Best and good ratings keep the activity open for the promotion panel; any other rating
        // shows a toast and closes at once.
        if (mBestRadioButton.isChecked() || mGoodRadioButton.isChecked()) {
            showPromotion(result);
        } else {
            showToast(AppResourceIds.StringRes2.problemcomment_comment_success);
            finish();
        }
    }

    protected void sendFinishOperation()
    {
        // No listener is given, so the outcome of this request is not handled here.
        GenericJsonOperation finishOperation = new GenericJsonOperation("/api/gold/task/local/finish?name=EVALUATE_DOCTOR", CoinTask.class);
        // The runner is built on the application context, which outlives this activity, so the
        // request is not tied to a screen that may call finish right after.
        OperationRunner runner = new OperationRunner(getApplicationContext());
        runner.sendOperation(finishOperation);
    }

    protected void showPromotion(NetworkOperation.OperationResult result) {
        if(isDebug){
            // Same steps as the branch below, but with AssessBackClickListener, the follow button
            // enabled and a coupon built in place. Its rate 0.9 becomes d = 90 in showCoupon, so
            // bigNum shows 9 and littleNum a plain 折.
            mDetailLayout.setVisibility(View.GONE);

            mAssessSuccessLayout.setVisibility(View.VISIBLE);

            setTitle(getString(AppResourceIds.StringRes2.problem_assess_success_title));

            getCYSupportActionBar().showBackBtn(false);
            getCYSupportActionBar().setNaviBtnWithBackground(
                    AppResourceIds.DrawableIds.button_bkg_action_bar_right_800,
                    getString(AppResourceIds.StringRes2.finish),
                    new AssessBackClickListener(this));

            setFollowButton(false);
            mCouponTips.setVisibility(View.VISIBLE);
            mCouponLayout.setVisibility(View.VISIBLE);
            CouponContent content = new CouponContent();
            content.discountRate = 0.9;
            content.discountType = "percent_discount";
            content.maxDiscountYuan = 0.02;
            content.title = "xxx";
            content.mDcotorName = "蛋蛋";
            content.endDate = "2016-10-19";
            showCoupon(content);
        }else {
            EventLogger.getInstance(this).addEvent("EvaluateEvaluateSuccess");
            // A null data object leaves the screen unchanged: the detail layout still shows and
            // the activity stays open.
            UserProblem problem = (UserProblem) result.getData();
            if (problem != null) {
                mDetailLayout.setVisibility(View.GONE);

                mAssessSuccessLayout.setVisibility(View.VISIBLE);

                setTitle(getString(AppResourceIds.StringRes2.problem_assess_success_title));

                // The back button is hidden and replaced by a finish button, so leaving goes
                // through AssessConfirmBackClickListener.
                getCYSupportActionBar().showBackBtn(false);
                getCYSupportActionBar().setNaviBtnWithBackground(
                        AppResourceIds.DrawableIds.button_bkg_action_bar_right_800,
                        getString(AppResourceIds.StringRes2.finish),
                        new AssessConfirmBackClickListener(this));

                // A missing doctor is treated like one already followed, so the follow button is
                // disabled rather than offered.
                if (problem.getDoctor() == null || problem.getDoctor().mHasFollowed) {
                    setFollowButton(true);
                } else {
                    setFollowButton(false);
                }

                // The coupon is shown only when it is present, not expired and not used; otherwise
                // both the coupon card and its tips are hidden.
                if (problem.couponContent != null && !problem.couponContent.isExpired && !problem.couponContent.isUsed) {
                    mCouponTips.setVisibility(View.VISIBLE);
                    mCouponLayout.setVisibility(View.VISIBLE);
                    showCoupon(problem.couponContent);
                    mCouponLayout.setOnClickListener(new CouponDoctorClickListener(this, problem.couponContent));
                } else {
                    mCouponLayout.setVisibility(View.GONE);

                    mCouponTips.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * true disables both the row and the button, removes the button's compound drawables and
     * switches to the finished text and A5 color. false re-enables both with the add text and A1
     * color.
     */
    protected void setFollowButton(boolean followed) {
        if (followed) {
            mCommentFollowLayout.setEnabled(false);
            mCommentFollowButton.setEnabled(false);
            mCommentFollowButton.setCompoundDrawables(null, null, null, null);
            mCommentFollowButton
                    .setText(AppResourceIds.StringRes2.doctor_follow_for_qa_assess_finished);
            mCommentFollowButton.setTextColor(getResources().getColor(
                    AppResourceIds.ColorIds.A5));
        } else {
            mCommentFollowLayout.setEnabled(true);
            mCommentFollowButton.setEnabled(true);
            mCommentFollowButton.setText(AppResourceIds.StringRes2.doctor_follow_for_qa_assess_add);
            mCommentFollowButton.setTextColor(getResources().getColor(AppResourceIds.ColorIds.A1));
        }
    }

    @ClickResponder(idStr = "problemcomment_btn_thank")
    protected void onThankDocClicked(View v) {
        // Opens ThankDoctorActivity with the doctor id and problem id under the keys f4 and f1,
        // plus a fixed k1 value.
        NV.o(this, ThankDoctorActivity.class, "k1", "AssessDoc",
                "f4", mDoctorId,
                "f1", mProblemId);
    }

    @ClickResponder(idStr = "problemcomment_btn_follow")
    protected void onFollowDocClicked(View v) {
        // Sent as a blocking operation with an empty message. FollowDocNetworkCallback, which is
        // given this activity in both arguments, handles the result.
        FollowDocNetworkCallback callback = new FollowDocNetworkCallback(this, this);
        DoctorFollowRequest op = new DoctorFollowRequest(mDoctorId,true,callback);
        getScheduler().sendBlockOperation(this, op, "");
    }

    protected void showCoupon(CouponContent coupon) {
        // Set for every coupon type. The experience branch overwrites it unless mDiscount is 0,
        // and the percent branch hides moneyLayout instead.
        amount.setText(coupon.mDiscount / 100 + "");
        mCouponExpireTime.setText(getResources().getString(
                AppResourceIds.StringRes2.coupon_use_expire_tip, coupon.endDate));
        String format = getString(AppResourceIds.StringRes2.problemcomment_return_visit_title);
        // The title is built from the activity's mDoctorName, not from any field of the coupon.
        String title = String.format(format, mDoctorName);
        mCouponTitle.setText(title);

        //百分比折扣优惠券
        if(coupon.discountType.equals("percent_discount")) {
            moneyLayout.setVisibility(View.GONE);
            percentView.setVisibility(View.VISIBLE);
            // The rate's first two digits are taken from its decimal text, so 0.29 gives 29 and
            // not the 28 that 0.29*100 truncates to.
            int d = new BigDecimal(String.valueOf(coupon.discountRate)).movePointRight(2).intValue();
            bigNum.setText(d / 10 + "");
            // Example: rate 0.85 gives d = 85, bigNum 8 and littleNum .5折; rate 0.9 gives d = 90
            // and a plain 折.
            int tmp = d % 10;
            if(tmp ==0)
                littleNum.setText("折");
            else
                littleNum.setText("." + tmp + "折");
        }
        //体验金优惠券
        else if(coupon.discountType.equals("experience_discount")){
            percentView.setVisibility(View.GONE);
            moneyLayout.setVisibility(View.VISIBLE);

            mUnitView.setVisibility(View.VISIBLE);
            amount.setVisibility(View.VISIBLE);
            yuan.setVisibility(View.GONE);

            // A value of 0 hides the unit and keeps the amount set at the top. 7 shows 7 with 分钱.
            // 45 passes 45/10.0 = 4.5 to PriceFormatter with 角钱. 250 passes 250/100.0 = 2.5 with
            // 元钱.
            if(coupon.mDiscount == 0)
                mUnitView.setVisibility(View.GONE);
            else if(coupon.mDiscount < 10){
                amount.setText(coupon.mDiscount+"");
                mUnitView.setText("分钱");
            }else if(coupon.mDiscount < 100){
                amount.setText(PriceFormatter.formatDoubleToString(coupon.mDiscount/10.0));
                mUnitView.setText("角钱");
            }else{
                amount.setText(PriceFormatter.formatDoubleToString(coupon.mDiscount/100.0));
                mUnitView.setText("元钱");
            }
        }else {
            // Any other type shows the money layout with the yuan icon and no unit, keeping the
            // amount set at the top.
            percentView.setVisibility(View.GONE);
            moneyLayout.setVisibility(View.VISIBLE);
            mUnitView.setVisibility(View.GONE);
            yuan.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean checkBadEmptyToast(String badContent) {
        // Returns true after showing a toast. Blank or whitespace-only content gets one message,
        // and content under 10 characters gets another. Length is counted before trimming, so two
        // leading spaces plus eight letters makes 10 and passes.
        if (TextUtils.isEmpty(badContent) || badContent.trim().length() == 0) {
            showToast(AppResourceIds.StringRes2.problem_assess_bad_toast_graph_empty);
            return true;
        } else if (badContent.length() < 10) {
            showToast(getString(AppResourceIds.StringRes2.problem_assess_bad_toast_graph_less));
            return true;
        }
        return false;
    }

    @Override
    public void onPostCreate (Bundle savedInstanceState){
        // Each of these lifecycle overrides reports to the NBS tracing agent before handing on to
        // the base class.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume(){
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart(){
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop(){
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }
}
