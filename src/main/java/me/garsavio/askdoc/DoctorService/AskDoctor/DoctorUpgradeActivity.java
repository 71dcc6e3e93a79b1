/*
 * Shows a service-upgrade screen with up to three paid options: an attending-doctor upgrade, a
 * 3A-doctor upgrade and a special-care upgrade, all read from intent lists. The screen is only
 * built when a problem id and at least one non-empty list are present. initData picks out the
 * entries, and initView fills each section or hides it and preselects one doctor option. The two
 * doctor check boxes are kept mutually exclusive through mCheckedCheckBox, while the special-care
 * box is independent. Option clicks and special-care changes recompute the total that enables the
 * confirm button. Confirm opens MultiGraphPayActivity with a type string and a line-item list, and
 * skip sends an EnableFreeProblemRequest.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.Data.DoctorSelectData;
import me.garsavio.askdoc.DoctorService.EnableFreeProblemRequest;
import me.garsavio.askdoc.DoctorService.ServicePay.MultiGraphPayActivity;
import me.garsavio.base.activity.CYSupportActivity;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkUtils;
import me.garsavio.model.network.OperationRunner;
import me.garsavio.model.utils.EventLogger;

/**
 * 服务升级页面
 */
@ContentView(idStr = "activity_doctor_upgrade")
@LoginRequired
@NBSInstrumented
public class DoctorUpgradeActivity extends CYSupportActivity implements CompoundButton.OnCheckedChangeListener,
        TraceFieldInterface {
    /**
     * Compared against each entry's mDocType in initData. The matching entry's mDocType then
     * becomes part of the type string sent to payment.
     */
    private static final String ATTENDING_TYPE = "qc_doc_upgrade";                  // 专科医生
    private static final String THREEA_TYPE = "qc_3a_doc_upgrade";                  // 3A医生

    /**
     * Filled by parseExtrasInternal from the same extra keys.
     */
    @IntentArgs(key = "ARG_SELECT_UPGRADE_INFO")
    protected ArrayList<DoctorSelectData.UpgradeInfo> mUpgradeInfoList;
    @IntentArgs(key = "ARG_SPECIAL_CARE_UPGRADE_INFO")
    protected ArrayList<DoctorSelectData.SpecialCareUpgrade> mSpecialCareUpgradeList;
    @IntentArgs(key = "f1")
    protected String mProblemId;
    @ViewBinding(idStr = "doc_select_doctor_upgrade_title")
    TextView mTopTitle;
    @ViewBinding(idStr = "special_upgrade_big_title")
    TextView mSpecialBigTitle;

    // 专科升级的布局
    @ViewBinding(idStr = "doc_select_doctor_upgrade_attending")
    View mAttendingDocContainer;
    @ViewBinding(idStr = "doc_upgrade_attending_title")
    TextView mAttendingDocTitle;
    @ViewBinding(idStr = "doc_upgrade_attending_price")
    TextView mAttendingDocPrice;
    @ViewBinding(idStr = "doc_upgrade_attending_subTitle")
    TextView mAttendingDocSubtitle;
    @ViewBinding(idStr = "doc_upgrade_attending_cb_choose")
    CheckBox mAttendingDocCB;

    // 3A升级的布局
    @ViewBinding(idStr = "doc_select_doctor_upgrade_threeA")
    View mThreeADocContainer;
    @ViewBinding(idStr = "doc_upgrade_threeA_title")
    TextView mThreeADocTitle;
    @ViewBinding(idStr = "doc_upgrade_threeA_price")
    TextView mThreeADocPrice;
    @ViewBinding(idStr = "doc_upgrade_threeA_subTitle")
    TextView mThreeADocSubtitle;
    @ViewBinding(idStr = "doc_upgrade_threeA_cb_choose")
    CheckBox mThreeADocCB;

    // 特需服务的布局
    @ViewBinding(idStr = "special_upgrade_container")
    View mSpecialContainer;
    @ViewBinding(idStr = "special_upgrade_title")
    TextView mSpecialTitle;
    @ViewBinding(idStr = "special_upgrade_price")
    TextView mSpecialPrice;
    @ViewBinding(idStr = "special_upgrade_sub_title")
    TextView mSpecialSubTitle;
    @ViewBinding(idStr = "special_upgrade_cb")
    CheckBox mSpecialCB;

    @ViewBinding(idStr = "doc_select_upgrade_btn_confirm")
    Button mUpgradeConfirm;
    @ViewBinding(idStr = "doc_select_upgrade_btn_skip")
    Button mUpgradeSkip;

    /**
     * Hold the last entry of each doctor type found in mUpgradeInfoList. A null entry means its
     * section is hidden and its check box is never checked by the code.
     */
    private DoctorSelectData.UpgradeInfo mAttendingInfo;
    private DoctorSelectData.UpgradeInfo mThreeAInfo;
    private DoctorSelectData.SpecialCareUpgrade mSpecialCareUpgrade;
    /**
     * The doctor check box most recently checked through onSelectChanged. It is not cleared when
     * that box is later unchecked.
     */
    private CheckBox mCheckedCheckBox;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle("服务升级");
        // If either condition fails, no view is filled and the show event is not logged.
        if (hasUpgradeInfo() && mProblemId != null) {
            initData();
            initView();
            EventLogger.getInstance(getApplicationContext()).addEvent("QuickAskSelectDocUpdateShow");
        }
    }

    private boolean hasUpgradeInfo() {
        // && binds tighter than ||, so one non-empty list is enough. For example, an empty upgrade
        // list plus one special-care item returns true.
        return mUpgradeInfoList != null && mUpgradeInfoList.size() > 0 || mSpecialCareUpgradeList != null && mSpecialCareUpgradeList.size() > 0;
    }

    private void initData() {
        if (mUpgradeInfoList != null) {
            for (DoctorSelectData.UpgradeInfo info : mUpgradeInfoList) {
                // Entries whose type matches neither constant are ignored. A later duplicate of
                // the same type overwrites an earlier one.
                switch (info.mDocType) {
                    case ATTENDING_TYPE:
                        mAttendingInfo = info;
                        break;
                    case THREEA_TYPE:
                        mThreeAInfo = info;
                        break;

                }
            }
        }

        if (mSpecialCareUpgradeList != null && mSpecialCareUpgradeList.size() > 0) {
            // Only the first special-care entry is ever shown or charged.
            mSpecialCareUpgrade = mSpecialCareUpgradeList.get(0);
        }
    }

    private void initView() {
        mTopTitle.setText(Html.fromHtml(getString(AppResourceIds.StringIds.doc_upgrade_tips)));
        mSpecialBigTitle.setText(Html.fromHtml(getString(AppResourceIds.StringIds.doc_special_upgrade_tips)));

        if (mAttendingInfo != null) {
            mAttendingDocContainer.setVisibility(View.VISIBLE);
            mAttendingDocTitle.setText(mAttendingInfo.mTitle);
            mAttendingDocSubtitle.setText(mAttendingInfo.mDesc);
            mAttendingDocPrice.setText(mAttendingInfo.mPriceText);
            // Starts unchecked so that the preselect click below toggles it to checked.
            mAttendingDocCB.setChecked(false);
        } else {
            mAttendingDocContainer.setVisibility(View.GONE);
        }

        if (mThreeAInfo != null) {
            mThreeADocContainer.setVisibility(View.VISIBLE);
            mThreeADocTitle.setText(mThreeAInfo.mTitle);
            mThreeADocSubtitle.setText(mThreeAInfo.mDesc);
            mThreeADocPrice.setText(mThreeAInfo.mPriceText);
            mThreeADocCB.setChecked(false);
        } else {
            mThreeADocContainer.setVisibility(View.GONE);
        }

        if (mSpecialCareUpgrade != null) {
            mSpecialContainer.setVisibility(View.VISIBLE);
            mSpecialTitle.setText(mSpecialCareUpgrade.mTitle);
            mSpecialPrice.setText(mSpecialCareUpgrade.mPriceText);
            mSpecialSubTitle.setText(mSpecialCareUpgrade.mDesc);
            // The listener is registered before setChecked. A stored mSelected of true therefore
            // changes the state and fires onCheckedChanged, which refreshes the button.
            mSpecialCB.setOnCheckedChangeListener(this);
            mSpecialCB.setChecked(mSpecialCareUpgrade.mSelected);
        } else {
            mSpecialContainer.setVisibility(View.GONE);
        }

        // Calling the click handler toggles the box from false to true and records it in
        // mCheckedCheckBox. The attending option takes precedence over 3A.
        if (mAttendingInfo != null) {
            onClickAttendingDoc(mAttendingDocContainer);
        } else if (mThreeAInfo != null) {
            onClickThreeADoc(mThreeADocContainer);
        }
        // Runs even when no doctor option exists, so the button starts grey or green to match the
        // initial special-care state.
        updateUpgradeBtn();
        // Hides divider2 when the attending section is gone but the special-care section is shown.
        if (mAttendingDocContainer.getVisibility() != View.VISIBLE && mSpecialContainer.getVisibility() == View.VISIBLE) {
            findViewById(AppResourceIds.IdRes2.divider2).setVisibility(View.GONE);
        }
    }

    @ClickResponder(idStr = "doc_select_upgrade_btn_confirm")
    protected void onClickUpgrade(View view) {
        String upgradeType = getUpgradeType();
        ArrayList<DoctorUpgradeActivity.UpgradeGoodsInfo> upgradeShowList = createUpgradeShowInfo();
        if (!NetworkUtils.getNetworkState(this)) {
            showToast(AppResourceIds.StringIds.network_not_available);
        } else {
            //"ARG_SELECT_UPGRADE_TYPE"选择的服务升级的type
            NV.o(this, MultiGraphPayActivity.class, "f1",
                    mProblemId, "ARG_SELECT_UPGRADE", true, "ARG_SELECT_UPGRADE_TYPE", upgradeType,
                    "ARG_UPGRADE_GOODS_SHOW_INTO", upgradeShowList);
        }
    }

    private ArrayList<UpgradeGoodsInfo> createUpgradeShowInfo() {
        ArrayList<UpgradeGoodsInfo> showList = new ArrayList<UpgradeGoodsInfo>();
        showList.add(new UpgradeGoodsInfo("系统指派医生", "¥0", 0));
        // Each checked option adds its pay label, price text and numeric price after the fixed
        // zero-priced first row.
        if (mAttendingDocCB.isChecked()) {
            showList.add(new UpgradeGoodsInfo(mAttendingInfo.mPayText, mAttendingInfo.mPriceText, mAttendingInfo.mPrice));
        }
        if (mThreeADocCB.isChecked()) {
            showList.add(new UpgradeGoodsInfo(mThreeAInfo.mPayText, mThreeAInfo.mPriceText, mThreeAInfo.mPrice));
        }

        if (mSpecialCB.isChecked()) {
            showList.add(new UpgradeGoodsInfo(mSpecialCareUpgrade.mPayText, mSpecialCareUpgrade.mPriceText, mSpecialCareUpgrade.mPrice));
        }
        return showList;
    }

    /**
     * Example: attending plus special care gives "qc_doc_upgrade|" followed by the special-care
     * type. Special care alone gives its type without a separator, and nothing checked gives "".
     */
    private String getUpgradeType() {
        String type = "";
        if (mAttendingDocCB.isChecked()) {
            type = mAttendingInfo.mDocType;
        } else if (mThreeADocCB.isChecked()) {
            type = mThreeAInfo.mDocType;
        }

        if (mSpecialCB.isChecked()) {
            if (TextUtils.isEmpty(type)) {
                type = mSpecialCareUpgrade.mDocType;
            } else {
                type += "|" + mSpecialCareUpgrade.mDocType;
            }
        }
        return type;
    }

    @ClickResponder(idStr = "doc_select_upgrade_btn_skip")
    protected void onClickSkip(View view) {
        EventLogger.getInstance(getApplicationContext()).addEvent("QuickAskSelectDocUpdatePass");
        // The request carries the problem id, and its callback is bound to this activity. The
        // string is the wait message shown while the blocking operation runs.
        EnableFreeProblemRequest request = new EnableFreeProblemRequest(mProblemId, new DoctorUpgradeCallback(this));
        new OperationRunner(this).sendBlockOperation(this, request, "正在提交，请稍后~");

    }

    @ClickResponder(idStr = "doc_select_doctor_upgrade_attending")
    protected void onClickAttendingDoc(View view) {
        boolean check = mAttendingDocCB.isChecked();
        // Setting this box does not reach onCheckedChanged, because only mSpecialCB has that
        // listener. onSelectChanged therefore does the button refresh itself.
        mAttendingDocCB.setChecked(!check);
        onSelectChanged(mAttendingDocCB);
    }

    @ClickResponder(idStr = "doc_select_doctor_upgrade_threeA")
    protected void onClickThreeADoc(View view) {
        boolean check = mThreeADocCB.isChecked();
        mThreeADocCB.setChecked(!check);
        onSelectChanged(mThreeADocCB);
    }

    @ClickResponder(idStr = "special_upgrade_container")
    protected void onClickSpecialCare(View view) {
        boolean check = mSpecialCB.isChecked();
        // The button refresh comes from onCheckedChanged, which was registered in initView only
        // when a special-care entry exists.
        mSpecialCB.setChecked(!check);
    }

    /**
     * Checking one doctor box unchecks the other, and unchecking changes nothing else. Example:
     * attending is preselected and the user taps 3A, so 3A becomes checked, attending is unchecked
     * and mCheckedCheckBox points at 3A.
     */
    private void onSelectChanged(CheckBox checkBox) {
        if (checkBox.isChecked()) {
            if (mCheckedCheckBox != null && checkBox != mCheckedCheckBox) {
                mCheckedCheckBox.setChecked(false);
            }
            mCheckedCheckBox = checkBox;
        }
        updateUpgradeBtn();
    }

    private void updateUpgradeBtn() {
        int price = getSelectedPrice();
        // A total of zero greys out the confirm button and makes it unclickable. Otherwise the
        // price is formatted into the label and the button becomes clickable.
        if (price == 0) {
            mUpgradeConfirm.setText(getString(AppResourceIds.StringIds.select_doc_upgrade));
            mUpgradeConfirm.setBackgroundResource(AppResourceIds.DrawableIds.bkg_doc_home_tag_gray);
            mUpgradeConfirm.setClickable(false);
        } else {
            mUpgradeConfirm.setText(getString(AppResourceIds.StringIds.select_doc_upgrade_with_price, price));
            mUpgradeConfirm.setBackgroundResource(AppResourceIds.DrawableIds.bkg_doc_home_tag_green);
            mUpgradeConfirm.setClickable(true);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        updateUpgradeBtn();
    }

    /**
     * The else-if counts at most one doctor price, with attending first, and adds special care on
     * top. Example: attending at 30 plus special care at 20 gives 50.
     */
    public int getSelectedPrice() {
        int price = 0;
        if (mAttendingDocCB.isChecked()) {
            price += mAttendingInfo.mPrice;
        } else if (mThreeADocCB.isChecked()) {
            price += mThreeAInfo.mPrice;
        }
        if (mSpecialCB.isChecked()) {
            price += mSpecialCareUpgrade.mPrice;
        }
        return price;
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // These lifecycle overrides report the event under the class's simple name before calling
        // super.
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

    /**
     * One line item in the list passed to the payment screen under "ARG_UPGRADE_GOODS_SHOW_INTO".
     * Its numeric field is named price, not mPrice.
     */
    public static class UpgradeGoodsInfo extends JSONableObject {
        public String mDesc;
        public String mPriceText;
        public int price;

        public UpgradeGoodsInfo(String desc, String priceText, int price) {
            super();
            this.mDesc = desc;
            this.mPriceText = priceText;
            this.price = price;
        }
    }
}
