/*
 * Shows a bottom bar under a problem detail whose content follows the problem's state. init builds
 * an instance, hands it the fragment manager, container id and bus, and registers it, so the
 * fragment only appears once a ProblemDetailEvent arrives. The handler picks one bottom detail by
 * a fixed priority. It then adds the fragment into the container, whose view creation calls
 * setView, or calls setView directly if the fragment is already added. Without a match it removes
 * itself. setView dispatches on the detail's type to one show method, which toggles the default,
 * assess, personal and ask-doctor layouts and wires click listeners that receive this fragment.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.VideoProblemDetailActivity;
import me.garsavio.base.fragment.CYDoctorNetworkFragment;
import me.garsavio.base.model.ProblemDetail;
import me.garsavio.base.model.ProblemDetail.BottomDetail;
import me.garsavio.base.model.ProblemDetail.DoctorDetail;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7anno.annotation.ContentView;

/**
 * The companion $$Processor looks up this same layout name, so the two strings must stay equal.
 */
@ContentView(idStr = "fragment_myproblem_doc_bottom")
public class MyProblemDocBottomFragment extends CYDoctorNetworkFragment {
    /**
     * Set only by init; add and remove transact through this manager and container.
     */
    private FragmentManager mFragmentManager;
    private int mContainerId;
    /**
     * Package-private and refreshed from each event that carries a problem detail; when an event
     * has none, only mBottomDetail is cleared and these keep their old values.
     */
    DoctorDetail mDoctorDetail;
    BottomDetail mBottomDetail;
    String mProblemId;
    private TextView mTvName;
    private TextView mTvPromotion;
    private TextView mTvStatus;
    private View mAssessDocLayout;
    private View mPersonalLayout;
    private View mDefalutLayout;
    private View mAskDoctorLayout;

    EventBus mEventBus;

    /**
     * Creates the fragment without adding it; the bus registration is what lets later events reach
     * onEventMainThread, so init must run before the events it should react to are posted.
     */
    public static void init(FragmentManager fragmentManager, int containerId, EventBus eventBus) {
        MyProblemDocBottomFragment fragment = new MyProblemDocBottomFragment();
        fragment.mFragmentManager = fragmentManager;
        fragment.mContainerId = containerId;
        fragment.mEventBus = eventBus;
        eventBus.register(fragment);
    }

    /**
     * EventBus delivers onEventMainThread on the main thread, which the fragment transactions in
     * add and remove require.
     */
    public void onEventMainThread(ProblemDetailEvent event) {
        if (event.problemDetail != null) {
            mBottomDetail = getBottomDetail(event.problemDetail);
            mDoctorDetail = event.problemDetail.getDoctor();
            // Assumes getProblemInfo() is non-null whenever the problem detail itself is.
            mProblemId = event.problemDetail.getProblemInfo().mId;
        } else {
            mBottomDetail = null;
        }

        // A missing match, whether from a null problem detail or from no known type, always
        // removes the bar.
        if (mBottomDetail != null) {
            add();
        } else {
            remove();
        }
    }

    /**
     * Tries the types in a fixed priority and returns the first found, or null if none match; e.g.
     * a problem with both "assess" and "re_ask" details yields the "assess" one. This order also
     * decides which case setView takes.
     */
    private ProblemDetail.BottomDetail getBottomDetail(ProblemDetail problemDetail) {
        // 获取detail设置view
        BottomDetail bottomDetail = BottomDetail.getDetail(problemDetail, "trial");
        if (bottomDetail == null) {
            bottomDetail = BottomDetail.getDetail(problemDetail, "assess");

            if (bottomDetail == null) {
                bottomDetail = BottomDetail.getDetail(problemDetail, "refunded");
                if (bottomDetail == null) {
                    bottomDetail = BottomDetail.getDetail(problemDetail, "re_checkup");
                    if (bottomDetail == null) {
                        bottomDetail = BottomDetail.getDetail(problemDetail, "doctor_info");
                        if (bottomDetail == null) {
                            bottomDetail = BottomDetail.getDetail(problemDetail, "ask_doctor");
                            if (bottomDetail == null) {
                                bottomDetail = BottomDetail.getDetail(problemDetail, "re_ask");
                            }
                        }
                    }
                }
            }
        }

        return bottomDetail;
    }

    private void add() {
        if (!this.isAdded()) {
            // executePendingTransactions runs the add at once, so onViewCreated and setView happen
            // now rather than later. commitAllowingStateLoss lets the add go through after the
            // activity saved its state, at the cost of losing the change on restore.
            mFragmentManager.beginTransaction().add(mContainerId, this, getTagName()).commitAllowingStateLoss();
            mFragmentManager.executePendingTransactions();
        } else {
            // Already attached, so the views from initView exist and can be refreshed in place.
            setView();
        }
    }

    private void remove() {
        if (this.isAdded()) {
            // Unlike add, pending transactions are not executed here, so removal happens
            // asynchronously.
            mFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        mTvName = (TextView) rootView
                .findViewById(AppResourceIds.IdRes2.myproblem_doc_header_tv_name);
        mTvPromotion = (TextView) rootView
                .findViewById(AppResourceIds.IdRes2.myproblem_doc_header_tv_promotion);
        mTvStatus = (TextView) rootView
                .findViewById(AppResourceIds.IdRes2.myproblem_doc_header_tv_action);
        mAssessDocLayout = rootView.findViewById(AppResourceIds.IdRes2.myproblem_assess_doc_layout);
        mPersonalLayout = rootView
                .findViewById(AppResourceIds.IdRes2.myproblem_doc_bottom_personaldoc_layout);
        mDefalutLayout = rootView
                .findViewById(AppResourceIds.IdRes2.myproblem_doc_bottom_default_layout);
        mAskDoctorLayout = rootView
                .findViewById(AppResourceIds.IdRes2.problem_ask_doctor_layout);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers the first display after add; later events refresh through add's else branch.
        setView();
    }

    /**
     * Does nothing when mBottomDetail is null, and an unknown type matches no case and leaves the
     * views as they were.
     */
    private void setView() {
        if (mBottomDetail != null) {
            switch (mBottomDetail.mType) {
                case "trial":
                    // 试用提醒
                    showTryPersoanl();
                    break;
                case "assess":
                    // 问题评价
                    if (getActivity() instanceof VideoProblemDetailActivity) {
                        showDoctorInfo();
                    } else {
                        showAssess();
                    }
                    break;
                case "refunded":
                    // 退款状态
                    showRefundStatus();
                    break;
                case "re_checkup":
                    // 再次沟通
                    showReCheckUp();
                    break;
                case "doctor_info":
                    showDoctorInfo();
                    break;
                case "ask_doctor":
                    // 接下来，咨询医生
                    showAskDoctor();
                    break;
                case "re_ask":
                    // 重新咨询
                    showReAsk();
                    break;

            }
        }
    }
    private void showDoctorInfo() {
        this.mAssessDocLayout.setVisibility(View.GONE);
        this.mDefalutLayout.setVisibility(View.VISIBLE);

        mTvName.setText(AppResourceIds.StringRes2.myproblem_status_close);
        mTvPromotion.setText(AppResourceIds.StringRes2.myproblem_status_referral_tip);
        // The closed state has no action, so the status button is hidden.
        mTvStatus.setVisibility(View.GONE);
    }

    /**
     * Shows the rating panel. The pay button's label depends on mExtraType: "re_checkup" gives the
     * re-checkup text with an optional discount, and any other value gives the pay-to-ask text.
     * The button gets ContinueConsultClickListener in both cases.
     */
    private void showAssess() {
        this.mDefalutLayout.setVisibility(View.GONE);
        this.mAssessDocLayout.setVisibility(View.VISIBLE);

        TextView promotion = (TextView) findViewById(AppResourceIds.IdRes2.myproblem_assess_doc_promotion);
        TextView btnAssess = (TextView) findViewById(AppResourceIds.IdRes2.myproblem_assess_doc_assess);
        TextView btnReCheckup = (TextView)findViewById(AppResourceIds.IdRes2.myproblem_assess_doc_pay);
        // 判断extraType
        if (TextUtils.equals(mBottomDetail.mExtraType, "re_checkup")) {
            // 再次沟通
            boolean hasDiscount = mBottomDetail.mExtraTypeInfo != null &&
                    !TextUtils.isEmpty(mBottomDetail.mExtraTypeInfo.mDiscountStr);
            reCheckup(btnReCheckup, hasDiscount ? mBottomDetail.mExtraTypeInfo.mDiscountStr : "");
        } else {
            // 继续沟通
            btnReCheckup.setText(getString(AppResourceIds.StringRes2.pay_to_ask));
        }

        promotion.setText(AppResourceIds.StringRes2.myproblem_status_seek_score_new);
        btnAssess.setOnClickListener(new AssessClickListener(this));
        btnReCheckup.setOnClickListener(new ContinueConsultClickListener(this));

        // Hides the keyboard so it does not cover the newly shown rating panel.
        AppUtils.hideSoftInput(getActivity());
    }


    /**
     * Builds the re-checkup label and shrinks only the discount part. E.g. a 4-character label
     * with discount "20% off" (7 chars) gives start = 4, end = 4 + 1 + 7 + 1 = 13, so characters 4
     * to 12, the full-width brackets included, render at 85% size.
     */
    private void reCheckup(TextView tv, String discount) {

        StringBuilder builder = new StringBuilder();
        builder.append(getString(AppResourceIds.StringRes2.re_checkup));
        if (!TextUtils.isEmpty(discount)) {
            // 如果有优惠信息
            int start = builder.length();
            builder.append("（").append(discount).append("）");
            int end = builder.length();

            SpannableString span = new SpannableString(builder.toString());
            // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text later inserted at either
            // edge.
            span.setSpan(new RelativeSizeSpan(0.85f), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(span);
        } else {
            tv.setText(builder.toString());
        }
    }
    /**
     * Shows the closed state. When a doctor is known, it turns the status view into a green
     * re-checkup button whose discount comes from mTypeInfo, not mExtraTypeInfo as in showAssess.
     * Without a doctor the status view's visibility is left unchanged.
     */
    private void showReCheckUp() {
        this.mAssessDocLayout.setVisibility(View.GONE);
        this.mDefalutLayout.setVisibility(View.VISIBLE);

        mTvName.setText(AppResourceIds.StringRes2.myproblem_status_close);
        mTvPromotion.setText(AppResourceIds.StringRes2.myproblem_status_referral_tip);

        if (mDoctorDetail != null) {
            mTvStatus.setVisibility(View.VISIBLE);
            boolean hasDiscount = mBottomDetail.mTypeInfo != null &&
                    !TextUtils.isEmpty(mBottomDetail.mTypeInfo.mDiscountStr);
            reCheckup(mTvStatus, hasDiscount ? mBottomDetail.mTypeInfo.mDiscountStr : "");
            mTvStatus.setTextColor(Color.WHITE);
            mTvStatus.setBackgroundResource(AppResourceIds.DrawableIds.button_bkg_green_40);
            mTvStatus.setClickable(true);
            mTvStatus.setOnClickListener(new ReCheckupClickListener(this));
        }
    }

    private void showReAsk() {
        this.mAssessDocLayout.setVisibility(View.GONE);
        this.mDefalutLayout.setVisibility(View.VISIBLE);

        mTvName.setText(AppResourceIds.StringRes2.myproblem_status_close);
        mTvPromotion.setText(AppResourceIds.StringRes2.myproblem_status_referral_tip);
        // The label is set even without a doctor, but the button is only made visible and
        // clickable when mDoctorDetail exists.
        mTvStatus.setText(getString(AppResourceIds.StringRes2.pay_to_ask));
        if (mDoctorDetail != null) {
            mTvStatus.setVisibility(View.VISIBLE);
            mTvStatus.setTextColor(Color.WHITE);
            mTvStatus.setBackgroundResource(AppResourceIds.DrawableIds.button_bkg_green_40);
            mTvStatus.setClickable(true);
            mTvStatus.setOnClickListener(new DoctorGraphClickListener(this));
        }
    }

    /**
     * 专属医生, 试用提醒
     * */
    private void showTryPersoanl() {
        // With no doctor, nothing changes and the previously shown layout stays.
        if (mDoctorDetail != null) {

            mDefalutLayout.setVisibility(View.GONE);
            this.mAssessDocLayout.setVisibility(View.GONE);

            mPersonalLayout.setVisibility(View.VISIBLE);
            Button btnSubmit = (Button) mPersonalLayout.findViewById(AppResourceIds.IdRes2.myproblem_personaldoc_submit_btn);
            btnSubmit.setOnClickListener(new PersonalDoctorClickListener(this));
        }
    }

    private void showRefundStatus() {
        this.mAssessDocLayout.setVisibility(View.GONE);
        this.mDefalutLayout.setVisibility(View.VISIBLE);

        mTvName.setText(AppResourceIds.StringRes2.myproblem_status_refund);
        mTvPromotion.setText(AppResourceIds.StringRes2.myproblem_status_refund_tip);
        mTvStatus.setVisibility(View.GONE);
    }

    /**
     * 接下来，咨询医生
     * */
    private void showAskDoctor() {
        if (mDoctorDetail != null) {

            mDefalutLayout.setVisibility(View.GONE);
            this.mAssessDocLayout.setVisibility(View.GONE);

            // Only a positive price shows the pay option; at zero or below, the default and assess
            // layouts are hidden and nothing replaces them.
            if (mBottomDetail.mPrice > 0) {
                // 显示“现在支付咨询医生的选项”
                mAskDoctorLayout.setVisibility(View.VISIBLE);
                TextView askDoctorTextView = (TextView) mAskDoctorLayout.findViewById(AppResourceIds.IdRes2.problem_ask_doctor_textview );
                // The price is passed as the format argument of the ask-now string.
                askDoctorTextView.setText(getString(AppResourceIds.StringRes2.myproblem_ask_now, mBottomDetail.mPrice));

                askDoctorTextView.setOnClickListener(new PayClickListener(this));
            }

        }

    }

    /**
     * Every instance gets the same tag, the class name.
     */
    private static String getTagName() {
        return MyProblemDocBottomFragment.class.getName();
    }

}
