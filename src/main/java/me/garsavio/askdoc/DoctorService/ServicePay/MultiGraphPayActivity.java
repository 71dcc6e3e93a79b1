/*
 * Shows a checkout screen for the services picked on a question and hands payment to an embedded
 * CommonPaymentFragment. onContinueCreate hides the fragment and runs init. init draws one row per
 * selected service, sums a local total and builds the DoctorPayGoods the fragment is started with.
 * When the fragment's price query returns, onQueryPaymentInfoReturn stores the queried cost and
 * reveals the fragment. When isOnlyOneYuanPay holds and upgrade offers exist, an upgrade picker
 * replaces the plain row, and each change to it rebuilds the goods through updateGoods.
 * onPaymentReturn sends a successful payment to a result, the question page, an emergency request
 * or a success screen, depending on the flags.
 */
package me.garsavio.askdoc.DoctorService.ServicePay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Locale;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.R;
import me.garsavio.askdoc.DoctorService.AskDoctor.Data.DoctorSelectData;
import me.garsavio.askdoc.DoctorService.AskDoctor.DoctorUpgradeActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.MineProblemDetailActivity;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.payment.CommonPaymentFragment;
import me.garsavio.payment.data.OrderStatus;
import me.garsavio.payment.data.PaymentGoods;
import me.garsavio.payment.data.PaymentInfo;

/**
 * The click and checked-change listeners serve the upgrade picker rows, and the PayListener
 * methods are the fragment's callbacks.
 */
@NBSInstrumented
@ContentView(idStr = "activity_multi_graph_pay")
public class MultiGraphPayActivity extends CYSupportNetworkActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, CommonPaymentFragment.PayListener, TraceFieldInterface {

    String mJumpProblemId;// 记录跳转qa页面的problemId

    @ViewBinding(idStr = "multi_graph_ll_service")
    protected LinearLayout mLLService;
    @ViewBinding(idStr = "multi_graph_fragment_pay")
    protected CommonPaymentFragment mPayFragment;
    @ViewBinding(idStr = "multi_graph_sub_title")
    protected TextView mSubTitle;
    @ViewBinding(idStr = "multi_graph_layout_total_cost")
    protected View mTotalCostLayout;
    @ViewBinding(idStr = "multi_graph_tv_total_cost")
    protected TextView mTotalCostView;
    @ViewBinding(idStr = "divider")
    protected View mDivider;
    /**
     * Fields from here to mIsRefundPay are filled from launch extras by the processor's
     * parseExtrasInternal, and their initializers are what remains when a key is missing.
     */
    @IntentArgs(key = "f1")
    protected String mProblemId;
    @IntentArgs(key = "ARG_SELECT_FREE")
    protected boolean mSelectFree = false;
    /**
     * Defaults to true, so without the extra the speed row shows ¥0 and isOnlyOneYuanPay is false
     * unless mIsHoardProblems is set.
     */
    @IntentArgs(key = "ARG_IS_RAINDROP_ENOUGH")
    protected boolean mRaindropEnouph = true;
    @IntentArgs(key = "ARG_SPEED_PROBLEM_DESC")
    protected String mSpeedProblemDesc;
    @IntentArgs(key = "ARG_SPEED_PROBLEM_MONEY")
    protected int mSpeedProblemMoney;
    @IntentArgs(key = "ARG_DOCTOR_LIST")
    protected ArrayList<DoctorSelectData.Doctor> mDoctors = new ArrayList<DoctorSelectData.Doctor>();
    @IntentArgs(key = "ARG_SELECT_EMERGENCY")
    protected boolean mSelectEmergency = false;
    @IntentArgs(key = "ARG_DOCTOR_EMERGENCY_PRICE")
    protected int mEmergencyPrice;
    @IntentArgs(key = "emergency_from_type")
    protected String mEmergencyFromType;
    @IntentArgs(key = "ARG_SELECT_UPGRADE")
    protected boolean mSelectUpgrade = false;
    @IntentArgs(key = "ARG_SELECT_UPGRADE_TYPE")
    protected String mUpgradeType;

    @IntentArgs(key = "ARG_UPGRADE_GOODS_SHOW_INTO")
    ArrayList<DoctorUpgradeActivity.UpgradeGoodsInfo> upgradeGoodsInfo;

    @IntentArgs(key = "ARG_SELECT_UPGRADE_INFO")
    protected ArrayList<DoctorSelectData.UpgradeInfo> mUpgradeInfoList;

    @IntentArgs(key = "ARG_SPECIAL_CARE_UPGRADE_INFO")
    protected ArrayList<DoctorSelectData.SpecialCareUpgrade> mSpecialUpgradeList;

    @IntentArgs(key = "Args.ARG_HOARD_PROBLEMS")
    protected boolean mIsHoardProblems = false;

    @IntentArgs(key = "watch_ad_for_free")
    protected boolean mIsWatchAd;

    @IntentArgs(key = "ARG_IS_ASK_MORE")
    protected boolean mIsAskMore = false;

    @IntentArgs(key = "Args.ARG_REFUND_PAY")
    protected boolean mIsRefundPay = false;

    /**
     * Holds the local sum built in init until the queried cost replaces it in
     * onQueryPaymentInfoReturn; updateGoods recomputes it after each picker change.
     */
    protected double mTotalCost;

    protected DoctorPayGoods mGoods;

    /**
     * Holds whichever of mAttendingDocCB and mThreeADocCB is currently checked, or null when
     * neither is; onClick uses it to keep those two mutually exclusive.
     */
    CheckBox mCheckedCB;

    CheckBox mAttendingDocCB;
    CheckBox mThreeADocCB;
    CheckBox mSpecialCB;

    /**
     * Compared against UpgradeInfo.mDocType to decide which picker row an entry fills.
     */
    private static final String ATTENDING_TYPE = "qc_doc_upgrade";
    private static final String THREEA_TYPE = "qc_3a_doc_upgrade";

    /**
     * Set only by showOneYuanUpgrade and null when no entry of that type arrived; getUpgradeType
     * and getSelectedUpgradePrice read them only when the matching checkbox is checked.
     */
    DoctorSelectData.UpgradeInfo mAttendingInfo;
    DoctorSelectData.UpgradeInfo mThreeAInfo;

    /**
     * The fragment stays hidden until the price query returns. init must run before
     * setGarsavioGoods, because mGoods is built inside init.
     */
    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        this.setTitle(getString(R.string.pay_for_service));
        // The problem id is captured here so jumpToQA opens the same question the screen was
        // launched for.
        mJumpProblemId = mProblemId;
        mPayFragment.hide();

        init();

        mPayFragment.setGarsavioGoods(mGoods);
        mPayFragment.setPayListener(this);
        mPayFragment.start();
    }

    /**
     * Rows are appended to mLLService in a fixed order: upgrade goods, then the speed or picker
     * row, then emergency, then one row per doctor.
     */
    protected void init() {

        // Upgrade goods only add display rows here; their prices are not part of mTotalCost.
        if (mSelectUpgrade) {//如果选了升级的话，上面先加个升级的服务
            if (upgradeGoodsInfo != null && upgradeGoodsInfo.size() > 0) {
                for (int i = 0; i < upgradeGoodsInfo.size(); i++) {
                    View cellView = LayoutInflater.from(this).inflate(R.layout.cell_multi_graph_pay, null);
                    ((TextView) cellView.findViewById(R.id.cell_multi_graphtv_service_price)).setText(upgradeGoodsInfo.get(i).mPriceText);
                    ((TextView) cellView.findViewById(R.id.cell_multi_graphtv_service_name)).setText(upgradeGoodsInfo.get(i).mDesc);

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.topMargin = 5;
                    cellView.setLayoutParams(params);
                    mLLService.addView(cellView);
                }
            }
        }

        if (mSelectFree) {//如果选了速配的话
            // With only the speed service to pay for and upgrade offers present, the picker cell
            // is shown instead of the plain speed row.
            if (isOnlyOneYuanPay() && hasUpgradeInfo()) {
                showOneYuanUpgrade();
            } else {
                //显示速配信息
                View cellView = LayoutInflater.from(this).inflate(R.layout.cell_multi_graph_pay, null);
                // Shows ¥0 when raindrops suffice or an ad is watched, unless problems are
                // hoarded. Otherwise it shows the speed price. Example: mRaindropEnouph false,
                // mIsWatchAd true, mIsHoardProblems false gives "¥0"; with mIsHoardProblems true
                // and mSpeedProblemMoney 3 it gives "¥3".
                String priceText = (mRaindropEnouph || mIsWatchAd) && !mIsHoardProblems ? String.format(Locale.ENGLISH, "¥%d", 0) : String.format(Locale.ENGLISH, "¥%d", mSpeedProblemMoney);
                ((TextView) cellView.findViewById(R.id.cell_multi_graphtv_service_price)).setText(priceText);
                ((TextView) cellView.findViewById(R.id.cell_multi_graphtv_service_name)).setText(mRaindropEnouph ? String.format(getString(R.string.multi_graph_pay_service), "免费") : mSpeedProblemDesc);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = 5;
                cellView.setLayoutParams(params);
                mLLService.addView(cellView);
            }
        }

        if (mSelectEmergency) {//如果选了急诊的话，显示急诊信息
            // Overrides the title that onContinueCreate set.
            this.setTitle(getString(R.string.cell_multi_emergency_service));

            View cellView = LayoutInflater.from(this).inflate(R.layout.cell_multi_graph_pay, null);
            ((TextView) cellView.findViewById(R.id.cell_multi_graphtv_service_price)).setText(getString(R.string.price_format, mEmergencyPrice));
            ((TextView) cellView.findViewById(R.id.cell_multi_graphtv_service_name)).setText(R.string.cell_multi_emergency_service);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = 5;
            cellView.setLayoutParams(params);
            mLLService.addView(cellView);

        }

        ArrayList<String> doctorIds = new ArrayList<String>();
        // The local total always starts from mSpeedProblemMoney and adds the emergency and doctor
        // prices. Example: speed 1, emergency 20 selected, doctors at 10 and 15 gives 46.
        this.mTotalCost = mSpeedProblemMoney;
        this.mTotalCost += mSelectEmergency ? mEmergencyPrice : 0;

        // 显示所选医生的服务
        for (DoctorSelectData.Doctor doctor : mDoctors) {
            doctorIds.add(doctor.mId);
            this.mTotalCost += doctor.mPrice;
            View cellView = LayoutInflater.from(this).inflate(R.layout.cell_multi_graph_pay, null);
            ((TextView) cellView.findViewById(R.id.cell_multi_graphtv_service_name)).setText(
                    String.format(getString(R.string.multi_graph_pay_service), doctor.mName));
            ((TextView) cellView.findViewById(R.id.cell_multi_graphtv_service_price)).setText(getString(R.string.doc_select_Price, doctor.mPrice));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = 5;
            cellView.setLayoutParams(params);
            mLLService.addView(cellView);
        }

        // 构建一个商品, 用于获取价格消息
        mGoods = new DoctorPayGoods(mProblemId,
                doctorIds, mSelectFree, mSelectEmergency, mUpgradeType, getPayType(), mIsRefundPay, mEmergencyFromType, mIsWatchAd);

        // With coupons, the fragment receives the local total inside CouponArgs and the total row
        // is hidden. Without coupons, the row shows the local total until the query result
        // replaces it.
        if (showCouponView()) {
            mGoods.setCouponArgs(new PaymentGoods.CouponArgs(1045, mTotalCost, getPayType()));
            mTotalCostLayout.setVisibility(View.GONE);
        } else {
            mGoods.setCouponArgs(null);
            mTotalCostLayout.setVisibility(View.VISIBLE);
            mTotalCostView.setText(getFormatPrice(mTotalCost));
        }
    }

    private boolean hasUpgradeInfo() {
        // True when either the regular upgrade list or the special-care list has at least one
        // entry.
        return mUpgradeInfoList !=null &&mUpgradeInfoList.size()>0 ||mSpecialUpgradeList!=null&&mSpecialUpgradeList.size() > 0;
    }

    /**
     * Fills the picker cell from the upgrade lists, wires its rows to onClick and
     * onCheckedChanged, and tightens the surrounding margins so the cell sits flush against the
     * total row.
     */
    private void showOneYuanUpgrade() {
        if (!hasUpgradeInfo()) {
            return;
        }

        EventLogger.getInstance(getApplicationContext()).addEvent("QAAskManyDoctorsShortCoinDocUpdateShow");

        LinearLayout cellView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.cell_multi_graph_oneyuan_upgrade, null);

        if (mUpgradeInfoList !=null&& mUpgradeInfoList.size() > 0) {
            // Each entry whose mDocType matches a known type reveals its row; a later entry of the
            // same type overwrites the earlier one's text and stored info.
            for (DoctorSelectData.UpgradeInfo info : mUpgradeInfoList) {
                if (TextUtils.equals(info.mDocType, ATTENDING_TYPE)) {
                    mAttendingInfo = info;
                    cellView.findViewById(R.id.multi_graph_rg_attending).setVisibility(View.VISIBLE);
                    ((TextView) cellView.findViewById(R.id.multi_graphtv_service_name_attending)).setText(info.mPayText);
                    ((TextView) cellView.findViewById(R.id.multi_graphtv_service_price_attending)).setText(String.valueOf("+" + info.mPriceText));
                } else if (TextUtils.equals(info.mDocType, THREEA_TYPE)) {
                    mThreeAInfo = info;
                    cellView.findViewById(R.id.multi_graph_rg_threeA).setVisibility(View.VISIBLE);
                    ((TextView) cellView.findViewById(R.id.multi_graphtv_service_name_threeA)).setText(info.mPayText);
                    ((TextView) cellView.findViewById(R.id.multi_graphtv_service_price_threeA)).setText(String.valueOf("+" + info.mPriceText));
                }
            }
        }

        // Only the first special-care entry is shown, and getUpgradeType and
        // getSelectedUpgradePrice read only that entry too.
        if(mSpecialUpgradeList !=null&&mSpecialUpgradeList.size()>0){
            cellView.findViewById(R.id.special_upgrade_container).setVisibility(View.VISIBLE);
            ((TextView)cellView.findViewById(R.id.special_upgrade_title)).setText(mSpecialUpgradeList.get(0).mPayText);
            ((TextView)cellView.findViewById(R.id.special_upgrade_price)).setText(String.valueOf("+"+mSpecialUpgradeList.get(0).mPriceText));
        }

        mAttendingDocCB = cellView.findViewById(R.id.multi_graphtv_service_rb_attending);
        mThreeADocCB = cellView.findViewById(R.id.multi_graphtv_service_rb_threeA);
        mSpecialCB = cellView.findViewById(R.id.special_upgrade_cb);
        TextView freeBg = cellView.findViewById(R.id.multi_graphtv_service_price_free);

        // When mSpeedProblemMoney is 0 or less, the price view keeps the text from the layout.
        if(mSpeedProblemMoney > 0) {
            freeBg.setText(String.format(Locale.ENGLISH, "¥%d", mSpeedProblemMoney));
        }

        cellView.findViewById(R.id.multi_graph_rg_attending).setOnClickListener(this);
        cellView.findViewById(R.id.multi_graph_rg_threeA).setOnClickListener(this);
        cellView.findViewById(R.id.special_upgrade_container).setOnClickListener(this);
        // The listener is attached before the initial state is set. A preselected special entry
        // therefore fires onCheckedChanged, and updateGoods then runs inside init. That can set
        // mSelectUpgrade, which changes showCouponView and getPayType for the rest of init.
        mSpecialCB.setOnCheckedChangeListener(this);
        if(mSpecialUpgradeList !=null&&mSpecialUpgradeList.size()>0){
            mSpecialCB.setChecked(mSpecialUpgradeList.get(0).mSelected);
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = 5;
        cellView.setLayoutParams(params);
        mLLService.addView(cellView);

        // The casts require mLLService and mTotalCostLayout to sit directly in a LinearLayout.
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams)mLLService.getLayoutParams();
        linearLayoutParams.bottomMargin = 0;
        mLLService.setLayoutParams(linearLayoutParams);
        mLLService.setPadding(0,0,0,0);
        mDivider.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)mTotalCostLayout.getLayoutParams();
        layoutParams.topMargin = 0;
        mTotalCostLayout.setLayoutParams(layoutParams);
    }


    private boolean showCouponView() {
        // Coupons are offered only for ordinary multi-service payments, not for the speed-only
        // case or an upgrade.
        return !isOnlyOneYuanPay() && !mSelectUpgrade;
    }

    @Override
    public void onQueryPaymentInfoReturn(boolean success, PaymentInfo info) {
        //返回价格信息后更新UI
        mTotalCost = info.cost;
        // When coupons are shown, the total row is hidden, so only the no-coupon case needs the
        // text refreshed.
        if (!showCouponView()) {
            mTotalCostView.setText(getFormatPrice(mTotalCost));
        }

        // The fragment was hidden in onContinueCreate and becomes visible only once a price is
        // known.
        mPayFragment.show();
    }

    @Override
    public void onQueryPaymentInfoReturnFinish(boolean success, PaymentInfo info) {
    }

    private String getFormatPrice(double price) {
        // Whole amounts drop the decimals. Example: 12.5 differs from 12 by 0.5, giving "¥12.50";
        // 12.004 differs by under 0.01, giving "¥12".
        if (Math.abs(price - (int) price) > 0.01) {
            return String.format("¥%.2f", price);
        } else {
            return String.format("¥%.0f", price);
        }
    }

    @Override
    public void onPaymentReturn(boolean success, OrderStatus status) {
        // Branches are checked in order, so ask-more takes priority over upgrade, speed-only and
        // emergency.
        if (success) {
            if (mIsAskMore) {
                EventLogger.getInstance(this).addEvent("QAAskManyDoctorsPayOk");
                // Joins doctor names with a suffix and separator. Example: names A and B give
                // "A医生、B医生"; an empty mDoctors gives an empty string.
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < mDoctors.size(); i++) {
                    builder.append(mDoctors.get(i).mName).append("医生");
                    if (i != mDoctors.size() - 1) {
                        builder.append("、");
                    }
                }

                Intent intent = new Intent();
                intent.putExtra("z13", String.format(getString(R.string.ask_more_pay_success), builder.toString()));
                setResult(RESULT_OK, intent);
                finish();
            } else if (mSelectUpgrade) {
                jumpToQA();
            } else if (isOnlyOneYuanPay()) {
                jumpToQA();
            } else if (mSelectEmergency) {
                // The emergency flow sends a request with both the original and the returned
                // problem id, and MultiGraphPayCallback takes over from there.
                new EmergencyProblemRequest(mProblemId, status.mProblemId, new MultiGraphPayCallback(this)).sendOperation(getScheduler());
            } else {
                if (!TextUtils.isEmpty(status.mAlertMsg)) {
                    showToast(status.mAlertMsg);
                }
                // Counts paid services for the success screen. Example: speed selected plus two
                // doctors gives 3.
                int num = (mSelectFree ? 1 : 0) + mDoctors.size() + (mSelectEmergency ? 1 : 0);
                NV.o(this, MultiGraphPaySuccessActivity.class, "ARG_NUM", num, "watch_ad_for_free", mIsWatchAd, "f1", mProblemId);
            }

        } else {
            showToast(getString(R.string.payment_finished_failed), Toast.LENGTH_SHORT, Gravity.CENTER, R.drawable.toast_status_failed);
        }
    }

    final void jumpToQA() {
        Intent intent = NV.buildIntent(this, MineProblemDetailActivity.class,
                "f1", mJumpProblemId, "myservice_tab", true, "h0", 1);
        // Only non-emergency payments mark the question as newly created.
        if (!mSelectEmergency) {
            intent.putExtra("new_created_problem", true);
        }

        startActivity(intent);
        // Finishing after the jump removes this screen from the back stack.
        finish();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        // super hands the payment fragment the coupons it asked for itself; successful results
        // with request code 10 are passed to it here.
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK && requestCode == 10 && mPayFragment != null) {
            mPayFragment.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onBackPressed() {
        // The cancel event is logged only for ask-more payments, after the default back handling
        // has run.
        super.onBackPressed();

        if (mIsAskMore) {
            EventLogger.getInstance(this).addEvent("QAAskManyDoctorsPayCancel");
        }
    }

    /**
     * The first matching case wins. An upgrade gives "qa_upgrade", speed-only gives "paid_clinic",
     * emergency-only gives "emergency_graph", and anything else gives "multi_problems".
     */
    private String getPayType() {
        String payType = "multi_problems";
        if (mSelectUpgrade) {
            payType = "qa_upgrade";
        } else if (isOnlyOneYuanPay()) {
            payType = "paid_clinic";
        } else if (isOnlyEmergencyPay()) {
            payType = "emergency_graph";
        }

        return payType;
    }

    private boolean isOnlyOneYuanPay() {
        // True when the speed service is the only item and must be paid for. Example: raindrops
        // short, speed selected, no doctors, no emergency and no ad gives true; selecting any
        // doctor gives false.
        return (!mRaindropEnouph || mIsHoardProblems) && mSelectFree && (mDoctors == null || mDoctors.size() == 0)
            && !mSelectEmergency && !mIsWatchAd;
    }

    private boolean isOnlyEmergencyPay() {
        return !mSelectFree && (mDoctors == null || mDoctors.size() == 0) && mSelectEmergency;
    }

    /**
     * The attending and 3A rows toggle their own checkbox and uncheck the other one through
     * mCheckedCB. They call updateGoods directly because only the special checkbox has a change
     * listener. The special row just toggles its checkbox, and onCheckedChanged then calls
     * updateGoods.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if(v.getId() == R.id.multi_graph_rg_attending){
            boolean check = mAttendingDocCB.isChecked();
            mAttendingDocCB.setChecked(!check);
            if(mAttendingDocCB.isChecked()) {
                if (mCheckedCB != null) {
                    mCheckedCB.setChecked(false);
                }
                mCheckedCB = mAttendingDocCB;
            } else {
                mCheckedCB = null;
            }

            updateGoods();
        } else if(v.getId() == R.id.multi_graph_rg_threeA){
            boolean check = mThreeADocCB.isChecked();
            mThreeADocCB.setChecked(!check);
            if(mThreeADocCB.isChecked()) {
                if (mCheckedCB != null) {
                    mCheckedCB.setChecked(false);
                }
                mCheckedCB = mThreeADocCB;
            } else {
                mCheckedCB = null;
            }

            updateGoods();
        } else if(v.getId() == R.id.special_upgrade_container){
            mSpecialCB.setChecked(!mSpecialCB.isChecked());
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void updateGoods() {
        // Example: speed price 1, attending price 5 checked and special price 3 checked gives a
        // total of 9, mSelectUpgrade true, and an upgrade type of "qc_doc_upgrade|" plus the
        // special type. With nothing checked the total equals the speed price, so mSelectUpgrade
        // becomes false and the type is empty.
        mTotalCost = getSelectedUpgradePrice() + mSpeedProblemMoney;
        mSelectUpgrade = mTotalCost == mSpeedProblemMoney ? false : true;
        mUpgradeType = mSelectUpgrade ? getUpgradeType() : "";
        mTotalCostView.setText(getFormatPrice(mTotalCost));

        // The goods are rebuilt with no doctor ids and handed to the fragment, so the next query
        // uses the current selection and the pay type that getPayType derives from the updated
        // mSelectUpgrade.
        mGoods = new DoctorPayGoods(mProblemId,
                new ArrayList<String>(), mSelectFree, mSelectEmergency, mUpgradeType, getPayType(), mIsRefundPay);
        mPayFragment.setGarsavioGoods(mGoods);
    }

    private String getUpgradeType() {
        String result = "";
        // Attending wins over 3A if both are somehow checked, and the special type is appended
        // after a "|" separator.
        if(mAttendingDocCB.isChecked()){
            result = mAttendingInfo.mDocType;
        } else if(mThreeADocCB.isChecked()){
            result = mThreeAInfo.mDocType;
        }

        if(mSpecialCB.isChecked()){
            if(TextUtils.isEmpty(result)){
                result = mSpecialUpgradeList.get(0).mDocType;
            }else{
                result +="|"+mSpecialUpgradeList.get(0).mDocType;
            }
        }

        return result;
    }

    /**
     * Mirrors getUpgradeType's precedence: at most one of attending or 3A is counted, plus the
     * first special-care price.
     */
    public int getSelectedUpgradePrice() {
        int upgradePrice = 0;
        if (mAttendingDocCB.isChecked()) {
            upgradePrice += mAttendingInfo.mPrice;
        } else if (mThreeADocCB.isChecked()) {
            upgradePrice += mThreeAInfo.mPrice;
        }

        if (mSpecialCB.isChecked()) {
            upgradePrice += mSpecialUpgradeList.get(0).mPrice;
        }

        return upgradePrice;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        updateGoods();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle override reports the event to the tracing hooks before calling super.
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
}
