/*
 * Shows the purchase bar on a doctor's page for one service type: a buy label combining service
 * name and price, a follow toggle and a reward entry. Arguments arrive in the bundle from
 * newInstance and land in the @IntentArgs fields, and views are bound by @ViewBinding.
 * onViewCreated expects mDoctorDetail and those views to be present, creates mScheduler for follow
 * requests, then draws the follow state and the buy label. Tapping buy or reserve goes to
 * clickPurchase. It either opens a same-department doctor list when the service is closed, or
 * dispatches on mServiceType to a service-specific pay screen, then notifies mListener.
 */
package me.garsavio.askdoc.DoctorService.ServicePay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AddReg.AddRegEditInfoActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;
import me.garsavio.askdoc.DoctorService.DoctorList.FindDoctorFilterInfo;
import me.garsavio.askdoc.DoctorService.DoctorList.FindDoctorListActivity;
import me.garsavio.askdoc.DoctorService.FamilyDoctor.FamilyDocPayActivity;
import me.garsavio.askdoc.DoctorService.HospitalGuide.HospGuidePrePayActivity;
import me.garsavio.askdoc.DoctorService.PhoneService.PhoneServicePayActivity;
import me.garsavio.askdoc.DoctorService.ThankDoctor.ThankDoctorActivity;
import me.garsavio.askdoc.DoctorService.video.VideoServicePayActivity;
import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.cyutil.garsavio.PriceFormatter;
import me.garsavio.docservice.model.doctor.DoctorDetailRequest;
import me.garsavio.docservice.model.doctor.follow.DoctorFollowRequest;
import me.garsavio.docservice.model.doctor.personal.PersonalDocTypeInfo;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.data.ClinicInfo;
import me.garsavio.model.data.CouponContent;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;
import me.garsavio.model.network.NetworkUtils;
import me.garsavio.model.network.OperationRunner;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

@ContentView(idStr = "fragment_doc_home_pay")
public class DocHomePayFragmentV8 extends CYDoctorFragment {
    /**
     * The same literal key is read back by the processor, so both ends stay in step through this
     * constant.
     */
    public static final String ARG_HAS_ANIMATION = "ARG_HAS_ANIMATION";
    @IntentArgs(key = "f4")
    protected String mDoctorId;
    /**
     * Expected to be one of the type strings handled in getServiceName; any other value yields an
     * empty name and marks the service unavailable.
     */
    @IntentArgs(key = "arg_service_type")
    protected String mServiceType;
    protected PersonalDocTypeInfo.PersonalDocTypeDetail mSelectedType;
    @IntentArgs(key = "arg_coupon")
    protected CouponContent mCouponContent;
    @IntentArgs(key = "fc")
    protected String mPreProblemID;
    @IntentArgs(key = "k1")
    protected String mFrom;
    /**
     * Defaults to true when the argument is absent; setServiceNotAvailable can later force it to
     * false.
     */
    @IntentArgs(key = "arg_is_service_open")
    protected boolean mServiceOpen = true;
    @IntentArgs(key = "is_special_service")
    protected boolean mIsSpecialService = false;
    protected boolean mIsFromServiceIntro = true;

    public void setIsFromServiceIntro(boolean isFromServiceIntro) {
        this.mIsFromServiceIntro = isFromServiceIntro;
    }


    /**
     * Only created in onViewCreated, so toggleDoctorFollowStatus must not run before the view
     * exists.
     */
    private OperationRunner mScheduler;
    @IntentArgs(key = ARG_HAS_ANIMATION)
    protected boolean mHasAnimation;
    @IntentArgs(key = "clinic_doc_detail")
    protected ClinicDoctorDetail mDoctorDetail;
    @ViewBinding(idStr = "doc_home_tv_pay_buy_container")
    protected LinearLayout mTvPayButContainer;
    @ViewBinding(idStr = "doc_home_tv_pay_buy")
    protected TextView mTvPayBuy;

    @ViewBinding(idStr = "doc_home_tv_pay_reserve")
    protected TextView mTvPayReserve;

    @ViewBinding(idStr = "frag_service_purchase_ll_pd_type_container")
    protected LinearLayout mPDTypeContainer;

    @ViewBinding(idStr = "doc_home_v_pay_choose_line")
    protected View mVPayChooseLine;
    private OnPurchaseClickListener mListener;

    private int mOfflineClinicPrice = -1;

    /**
     * Written by chooseReserveCell to remember which reserve cell is selected.
     */
    private int mServiceReserveIndex = 0;
    /**
     * Must be filled before chooseReserveCell runs, since that method iterates over it without a
     * null check.
     */
    private ArrayList<TextView> mServiceReserveCells;


    /**
     * Only six arguments are written here. Coupon, previous problem id and the special-service
     * flag are left out, so those fields keep their defaults, with mIsSpecialService staying
     * false.
     */
    public static DocHomePayFragmentV8 newInstance(
                                                   ClinicDoctorDetail doctorDetail,
                                                   String serviceType,
                                                   boolean serviceOpen,
                                                   String doctorId,
                                                   String from,
                                                   boolean hasAnimation){
        DocHomePayFragmentV8 fragment = new DocHomePayFragmentV8();
        Bundle args = new Bundle();
        args.putSerializable("clinic_doc_detail",doctorDetail);
        args.putString("arg_service_type",serviceType);
        args.putBoolean("arg_is_service_open", serviceOpen);
        args.putString("f4",doctorId);
        args.putString("k1",from);
        args.putBoolean(ARG_HAS_ANIMATION,hasAnimation);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mScheduler = new OperationRunner(getAppContext());
        // Passing false draws the initial follow label without showing a toast; this reads
        // mDoctorDetail.mHasFollowed, so the detail must be non-null here.
        setFollowStatus(false);
        // Runs after mScheduler is created, but it only needs the bound views and mDoctorDetail.
        refreshBuyAndReserve();
    }


    @ClickResponder(idStr = "doc_home_ll_pay_regard")
    protected void onLlPayRegardClick(View view) {
        // The statistics map is empty when mDoctorDetail is null, so the event is still logged,
        // just without doctor fields.
        EventLogger.getInstance(getActivity())
                .addEvent("DocHomePageRewardClick", getSourceCommonStatisticMap());

        NV.o(this, ThankDoctorActivity.class,
                "k1", "DocHomePage", "thank_doc_is_pay", true, "f4", mDoctorId);
    }

    /**
     * The enabled state of the icon and text mirrors mHasFollowed: enabled with the "followed"
     * label when following, disabled with the "follow" label otherwise. showsToast only chooses
     * whether the matching success or unfollow message is shown.
     */
    protected void setFollowStatus(boolean showsToast) {

        TextView tvStar = (TextView) findViewById(AppResourceIds.IdRes2.doc_home_tv_pay_star_icon);
        TextView tvStarText = (TextView) findViewById(AppResourceIds.IdRes2.doc_home_tv_pay_star_text);
        if (mDoctorDetail.mHasFollowed) {
            tvStar.setEnabled(true);
            tvStarText.setEnabled(true);
            tvStarText.setText("已关注");
            if (showsToast) {
                showToast(AppResourceIds.StringRes2.doctor_follow_success);
            }
            return;
        } else {
            tvStar.setEnabled(false);
            tvStarText.setEnabled(false);
            tvStarText.setText("关注");
            if (showsToast) {
                showToast(AppResourceIds.StringRes2.doctor_home_unfollow);
            }
            return;
        }
    }

    @ClickResponder(idStr = "doc_home_ll_pay_star")
    protected void onLlPayStar(View view) {
        // Does nothing without a doctor detail. A logged-out user is sent to the login intent
        // action instead, and no request is made.
        if (mDoctorDetail != null) {
            if (!UserAccount.getUser(getAppContext()).isLoggedIn()) {
                NV.o(getActivity(), "me.garsavio.GarsavioIntent.ACTION_LOGIN");
            } else {
                // Asks for the opposite of the current state, so a followed doctor produces an
                // unfollow request.
                toggleDoctorFollowStatus(!mDoctorDetail.mHasFollowed, new DocHomeFollowChangeListener(this));
            }
        }
    }
    /**
     * Sends the request through mScheduler, so a call before onViewCreated would hit a null
     * runner. The follow flag and callback travel inside DoctorFollowListener to be used when the
     * request returns.
     */
    public void toggleDoctorFollowStatus(boolean follow, DoctorDetailRequest.FollowCallback callback) {
        DoctorFollowRequest request = new DoctorFollowRequest(this.mDoctorId, follow,
                new DoctorFollowListener(this, follow, callback));
        mScheduler.sendOperation(request);
    }

    /**
     * Besides relabelling the buy button, this flips mServiceOpen so that a later clickPurchase
     * takes the same-department doctor list branch.
     */
    private void setServiceNotAvailable() {
        mTvPayBuy.setText(AppResourceIds.StringRes2.clinic_home_query_other_doctor);
        mTvPayBuy.setBackgroundResource(AppResourceIds.ColorIds.text_yellow_ffa800);
        mTvPayButContainer.setBackgroundResource(AppResourceIds.ColorIds.text_yellow_ffa800);
        mServiceOpen = false;
    }

    /**
     * Builds the buy label as name plus bracketed price, e.g. a graph service with a formatted
     * price p gives "name(p)". If either part is empty, the bar is switched to the unavailable
     * state instead. That always happens for family_doctor, whose price is never filled, and for
     * any negative price.
     */
    public void refreshBuyAndReserve() {
        String serviceName = getServiceName(mServiceType);
        String servicePrice = getServicePrice(mServiceType);
        if (serviceName.isEmpty() || servicePrice.isEmpty()) {
            setServiceNotAvailable();
            return;
        }
        // The name and price are computed a second time here and give the same values as the check
        // above.
        String servicePrice1 = getServicePrice(mServiceType);
        String serviceName1 = getServiceName(mServiceType);
        mTvPayBuy.setText(String.valueOf(serviceName1 + "(" + servicePrice1 + ")"));
        // For register_apply priced as "免费" (free), the bracketed price is dropped and only the
        // service name is shown.
        if (mServiceType.equals("register_apply") && (servicePrice1.equals("免费") || TextUtils.isEmpty(servicePrice1))) {
            mTvPayBuy.setText(serviceName1);
        }
        // The flip runs once for 150 ms and only when the hasAnimation argument was true; the
        // unavailable path above returns before reaching it.
        if (mHasAnimation) {
            Animation flip = new FlipAnimation();
            flip.setRepeatCount(0);
            flip.setDuration(150);
            mTvPayBuy.startAnimation(flip);
        }
    }


    /**
     * Everything here dereferences mDoctorDetail, so it must be set. With the service closed, the
     * user is sent to a doctor list filtered to the same clinic and second-level clinic.
     */
    public void clickPurchase() {
        if (!mServiceOpen) {
            ClinicInfo clinicInfo = new ClinicInfo(mDoctorDetail.mClinicNo, mDoctorDetail.mClinicName);
            FindDoctorFilterInfo findDoctorFilterInfo = new FindDoctorFilterInfo();
            findDoctorFilterInfo.secondClinicNo = mDoctorDetail.mSecondClinicNo;
            NV.o(getContext(), FindDoctorListActivity.class, "j7", clinicInfo, "z13", findDoctorFilterInfo);
            EventLogger.getInstance(getActivity()).addEvent("SameDepartmentDoctor");
        } else {
            if (TextUtils.equals(mServiceType, "graph")) {
                EventLogger.getInstance(getActivity()).addEvent("DoctorHomeBuyGraphClick");
                // A graph purchase goes through the unclosed-problem check first rather than
                // straight to payment.
                showUnclosedProblemTip();
            } else if (TextUtils.equals(mServiceType, "inquiry")) {
                // Phone consultation is blocked when neither Alipay nor UnionPay is enabled in
                // resources; returning here also skips the mListener notification.
                if (isTelAskDisabled()) {
                    showToast("该版本目前不支持电话咨询");
                    return;
                }
                Intent intent = NV.buildIntent(getActivity(), PhoneServicePayActivity.class,
                        "z13", mDoctorDetail);
                // The emergency flag is only copied when the hosting activity is
                // ClinicDoctorHomeActivity; other hosts send no such extra.
                if (getActivity() instanceof ClinicDoctorHomeActivity) {
                    intent.putExtra("ARG_IS_FROM_EMERGENCY", ((ClinicDoctorHomeActivity) getActivity()).isFromEmergency);
                }
                if (mCouponContent != null) {
                    intent.putExtra("arg_coupon",mCouponContent);
                }
                startActivity(intent);
            } else if (TextUtils.equals(mServiceType, "register_apply")) {
                gotoPayAddReg();
            } else if (TextUtils.equals(mServiceType, "video")) {
                Intent intent = NV.buildIntent(getActivity(), VideoServicePayActivity.class,
                        "z13", mDoctorDetail);
                intent.putExtra("z4", "appoint");
                startActivity(intent);
            } else if (TextUtils.equals(mServiceType, "family_doctor")) {
                Intent intent = NV.buildIntent(getActivity(), FamilyDocPayActivity.class,
                        "f4", mDoctorDetail.mDoctorId,
                        "f5", mDoctorDetail.mDoctorName);
                // Started through the activity, so the result for request code 1568 reaches the
                // activity's onActivityResult, not this fragment's.
                getActivity().startActivityForResult(intent, 1568);
            } else if (TextUtils.equals(mServiceType, "hospital_guide")) {
                NV.o(this,HospGuidePrePayActivity.class,"clinic_doc_detail",mDoctorDetail);
            } else if (mServiceType.equals("personal_doc")) {
                EventLogger.getInstance(getActivity()).addEvent("DoctorHomeBuyPerDocClick");
                // Unlike the phone branch, only the coupon id is passed here, not the whole coupon
                // object.
                Intent intent = NV.buildIntent(getActivity(), "me.garsavio.GarsavioIntent.ACTION_VIEW_SUBDOC_PAY",
                        "f4", mDoctorDetail.mDoctorId);
                if (mCouponContent != null) {
                    intent.putExtra("arg_coupon_id", mCouponContent.id);
                }
                startActivity(intent);
            }

            // Reached for every open-service branch, including a type matching none of them. The
            // closed-service branch and the blocked phone branch never notify the listener.
            if (mListener != null) {
                mListener.onClick();
            }
        }
    }


    @ClickResponder(idStr = {"doc_home_tv_pay_buy",  "doc_home_tv_pay_reserve"})
    protected void onNowClick(View v) {
        clickPurchase();
    }

    /**
     * With no unclosed problem id, payment starts at once. Otherwise a two-button dialog offers to
     * continue that consultation or buy again, and GraphPopupClickListener receives the problem id
     * to act on the choice.
     */
    private void showUnclosedProblemTip() {
        if (mDoctorDetail.mUnClosedProblem == null
                || TextUtils.isEmpty(mDoctorDetail.mUnClosedProblem.mUnclosedProblemId)) {
            payForTextService();
            return;
        }
        final String mUnclosedProblemId = mDoctorDetail.mUnClosedProblem.mUnclosedProblemId;

        CYAlertDialogFragment dialogFragment = new CYAlertDialogFragment();
        dialogFragment.setMessage(getString(AppResourceIds.StringRes2.doc_home_unclosed_problem_tip))
                .setButtons(getString(AppResourceIds.StringRes2.doc_home_go_to_consultative),
                        getString(AppResourceIds.StringRes2.doc_home_buy_again))
                .setOnButtonClickListener(new GraphPopupClickListener(this,mUnclosedProblemId));
        dialogFragment.show(getFragmentManager(), "unclosed_problem_tip");
    }


    /**
     * Passes the doctor, the graph service's regular mPrice, the coupon, the previous problem id,
     * the special-service flag and the source on to DoctorServicePayActivity.
     */
    final void payForTextService() {
        if (!NetworkUtils.getNetworkState(getActivity())) {
            showToast(AppResourceIds.StringRes2.network_not_available);
        }
        NV.o(this,DoctorServicePayActivity.class,
                "f4", mDoctorDetail.mDoctorId,
                "f5", mDoctorDetail.mDoctorName,
                "g8", mDoctorDetail.mAvatar,
                "g9", mDoctorDetail.mGraphService.mPrice,
                "fc", mPreProblemID,
                "arg_coupon",mCouponContent,
                "is_special_service", mIsSpecialService,
                "k1", mFrom);
    }

    /**
     * Launched from the activity context and carries the add-register price and time slots, so
     * mAddRegService must be non-null.
     */
    private void gotoPayAddReg() {
        NV.o(getActivity(),AddRegEditInfoActivity.class,
                "f4",mDoctorDetail.mDoctorId,
                "f5", mDoctorDetail.mDoctorName,
                "g9", mDoctorDetail.mAddRegService.mPrice,
                "arg_add_reg_time",mDoctorDetail.mAddRegTimeslots);
    }

    /**
     * Exactly one cell ends up selected, drawn disabled and green, while all others are enabled
     * and black. For example, index 1 of three cells leaves cells 0 and 2 enabled. An index
     * outside the list selects none but is still stored.
     */
    private void chooseReserveCell(int index) {
        for (int i = 0; i < mServiceReserveCells.size(); i++) {
            TextView cell = mServiceReserveCells.get(i);
            if (index == i) {
                cell.setEnabled(false);
                cell.setTextColor(getResources().getColor(AppResourceIds.ColorIds.doc_home_main_green));
            } else {
                cell.setEnabled(true);
                cell.setTextColor(
                        getResources().getColor(AppResourceIds.ColorIds.text_black_3));
            }
        }
        mServiceReserveIndex = index;
    }

    private void setPDTypeCell(TextView cell, PersonalDocTypeInfo.PersonalDocTypeDetail detail) {
        // The click listener receives the cell and its detail, so each cell knows which
        // personal-doctor type it stands for.
        cell.setOnClickListener(new PDTypeCellClickListener(this,cell,detail));
        cell.setText(detail.name);
    }

    /**
     * Only looks two levels deep, at TextViews inside direct ViewGroup children of
     * mPDTypeContainer. A TextView added directly to the container, or nested deeper, is not
     * re-enabled.
     */
    final void enableAllPDTypeCells() {
        for (int i = 0; i < mPDTypeContainer.getChildCount(); i++) {
            View child = mPDTypeContainer.getChildAt(i);
            if (child instanceof ViewGroup) {
                ViewGroup innerContainer = (ViewGroup) child;
                for (int j = 0; j < innerContainer.getChildCount(); j++) {
                    View innerChild = innerContainer.getChildAt(j);
                    if (innerChild instanceof TextView) {
                        TextView cell = (TextView) innerChild;
                        cell.setEnabled(true);
                    }
                }
            }
        }
    }

    /**
     * personal_doc and family_doctor share the same label. An unknown type keeps resId at -1 and
     * returns an empty string, while a null type makes the string switch throw a
     * NullPointerException.
     */
    public String getServiceName(String serviceType) {
        int resId = -1;
        switch (serviceType) {
            case "graph":
                resId = AppResourceIds.StringRes2.clinic_home_service_problem;
                break;
            case "inquiry":
                resId = AppResourceIds.StringRes2.clinic_home_service_phone;
                break;
            case "video":
                resId = AppResourceIds.StringRes2.clinic_home_service_video;
                break;
            case "personal_doc":
                resId = AppResourceIds.StringRes2.clinic_home_service_personal;
                break;
            case "family_doctor":
                resId = AppResourceIds.StringRes2.clinic_home_service_personal;
                break;
            case "register_apply":
                resId = AppResourceIds.StringRes2.clinic_home_service_add_reg;
                break;
            case "hospital_guide":
                resId = AppResourceIds.StringRes2.clinic_home_service_hospital_guide;
                break;
        }
        if (resId == -1) {
            return "";
        }
        return getString(resId);
    }

    /**
     * A negative price means no price, so it gives an empty string and refreshBuyAndReserve then
     * shows the unavailable state. For graph, the special price replaces the regular one when
     * mIsSpecialService is set. family_doctor always returns an empty string.
     */
    public String getServicePrice(String serviceType) {
        int mPrice;
        String priceStr = "";
        switch (serviceType) {
            case "graph":
                mPrice = mDoctorDetail.mGraphService.mPrice;
                if(mIsSpecialService) {
                    mPrice = mDoctorDetail.mGraphService.spceial_price;
                }
                if (mPrice >= 0) {
                    priceStr = PriceFormatter.formatPrice(mPrice, "次");
                }
                break;
            case "inquiry":
                mPrice = mDoctorDetail.mTelephoneService.mPricePerMin;
                if (mPrice >= 0) {
                    priceStr = PriceFormatter.formatPrice(mPrice, "分钟");
                }
                break;
            case "video":
                mPrice = mDoctorDetail.mVideoService.mPrice;
                if (mPrice >= 0) {
                    priceStr = PriceFormatter.formatPrice(mPrice, "分钟");
                }
                break;
            case "personal_doc":
                // personal_doc carries its price as text, so it goes through the string overload
                // of formatPrice and has no unit suffix.
                String priceStr1 = mDoctorDetail.personalDoctor.priceStr;
                if (!TextUtils.isEmpty(priceStr1)) {
                    priceStr = PriceFormatter.formatPrice(priceStr1);
                }
                break;
            case "family_doctor":
                break;
            case "register_apply":
                if (mDoctorDetail.mAddRegService.mPrice >= 0) {
                    priceStr = PriceFormatter.formatPrice(mDoctorDetail.mAddRegService.mPrice, "次");
                }
                break;
            case "hospital_guide":
                mPrice = mDoctorDetail.mHospitalService.mPrice;
                if (mPrice >= 0) {
                    priceStr = PriceFormatter.formatPrice(mPrice, "天");
                }
                break;
        }
        return priceStr;
    }

    /**
     * True only when both payment flags are false; either one being enabled allows phone
     * consultation.
     */
    protected boolean isTelAskDisabled(){
        return !getResources().getBoolean(AppResourceIds.BoolRes2.show_alipay) &&
                !getResources().getBoolean(AppResourceIds.BoolRes2.show_unionpay);
    }



    public void setListener(OnPurchaseClickListener listener) {
        mListener = listener;
    }

    /**
     * The map stays empty when mDoctorDetail is null. Note that doctor_id comes from the mDoctorId
     * argument, not from the detail object.
     */
    private Map getSourceCommonStatisticMap() {
        Map<String, Object> map = new HashMap<>();
        if (mDoctorDetail != null) {
            map.put("doctor_name", mDoctorDetail.mDoctorName);
            map.put("doctor_id", mDoctorId);
            map.put("source_type", "example_app");
        }
        return map;
    }


    /**
     * Called by clickPurchase after an open service's purchase has been dispatched; registered
     * through setListener.
     */
    public interface OnPurchaseClickListener {
        void onClick();
    }
}
