/*
 * Binds a MultiGraphPayActivity to its layout, views and launch extras using string names that are
 * looked up at runtime. layoutResource finds the layout by name in the context's package.
 * bindViewsInternal fills each view field and the payment fragment from string ids.
 * parseExtrasInternal copies intent extras into the activity's fields. Each scalar read passes the
 * field's current value as the fallback, so the activity's field initializers stay in place when a
 * key is absent.
 */
package me.garsavio.askdoc.DoctorService.ServicePay;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.askdoc.DoctorService.AskDoctor.Data.DoctorSelectData;
import me.garsavio.askdoc.DoctorService.AskDoctor.DoctorUpgradeActivity;
import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.payment.CommonPaymentFragment;

public class MultiGraphPayActivity$$Processor<T extends MultiGraphPayActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T target, Context ctx) {
        // getIdentifier returns 0 when no layout of that name exists in the package.
        return target.getResources().getIdentifier("activity_multi_graph_pay", "layout", ctx.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T target) {

        target.mLLService = (LinearLayout)getView(target, "multi_graph_ll_service", target.mLLService);

        target.mPayFragment = (CommonPaymentFragment)getV4Fragment(target, "multi_graph_fragment_pay", target.mPayFragment);

        target.mSubTitle = (TextView)getView(target, "multi_graph_sub_title", target.mSubTitle);

        target.mTotalCostLayout = getView(target, "multi_graph_layout_total_cost", target.mTotalCostLayout);

        target.mTotalCostView = (TextView)getView(target, "multi_graph_tv_total_cost", target.mTotalCostView);


        target.mDivider = getView(target, "divider", target.mDivider);

    }

    @Override
    protected void parseExtrasInternal(T target, Bundle extrasBudle) {
        // A null bundle leaves every field at its initializer, for example mRaindropEnouph stays
        // true.
        if (extrasBudle != null) {
            target.mProblemId = extrasBudle.getString("f1", target.mProblemId);

            target.mSelectFree = extrasBudle.getBoolean("ARG_SELECT_FREE", target.mSelectFree);

            target.mRaindropEnouph = extrasBudle.getBoolean("ARG_IS_RAINDROP_ENOUGH", target.mRaindropEnouph);

            target.mSpeedProblemDesc = extrasBudle.getString("ARG_SPEED_PROBLEM_DESC", target.mSpeedProblemDesc);

            target.mSpeedProblemMoney = extrasBudle.getInt("ARG_SPEED_PROBLEM_MONEY", target.mSpeedProblemMoney);

            // List extras are read only when their key is present. Without the key, mDoctors keeps
            // its empty initial list and the other lists stay null. The casts are unchecked, so a
            // value of another type fails only when its elements are used.
            if  (extrasBudle.containsKey("ARG_DOCTOR_LIST"))
                target.mDoctors = (ArrayList<DoctorSelectData.Doctor>)extrasBudle.get("ARG_DOCTOR_LIST");

            target.mSelectEmergency = extrasBudle.getBoolean("ARG_SELECT_EMERGENCY", target.mSelectEmergency);

            target.mEmergencyPrice = extrasBudle.getInt("ARG_DOCTOR_EMERGENCY_PRICE", target.mEmergencyPrice);

            target.mEmergencyFromType = extrasBudle.getString("emergency_from_type", target.mEmergencyFromType);

            target.mSelectUpgrade = extrasBudle.getBoolean("ARG_SELECT_UPGRADE", target.mSelectUpgrade);

            target.mUpgradeType = extrasBudle.getString("ARG_SELECT_UPGRADE_TYPE", target.mUpgradeType);

            if  (extrasBudle.containsKey("ARG_UPGRADE_GOODS_SHOW_INTO"))
                target.upgradeGoodsInfo = (ArrayList<DoctorUpgradeActivity.UpgradeGoodsInfo>)extrasBudle.get("ARG_UPGRADE_GOODS_SHOW_INTO");

            if  (extrasBudle.containsKey("ARG_SELECT_UPGRADE_INFO"))
                target.mUpgradeInfoList = (ArrayList<DoctorSelectData.UpgradeInfo>)extrasBudle.get("ARG_SELECT_UPGRADE_INFO");

            if  (extrasBudle.containsKey("ARG_SPECIAL_CARE_UPGRADE_INFO"))
                target.mSpecialUpgradeList = (ArrayList<DoctorSelectData.SpecialCareUpgrade>)extrasBudle.get("ARG_SPECIAL_CARE_UPGRADE_INFO");

            target.mIsHoardProblems = extrasBudle.getBoolean("Args.ARG_HOARD_PROBLEMS", target.mIsHoardProblems);

            target.mIsWatchAd = extrasBudle.getBoolean("watch_ad_for_free", target.mIsWatchAd);

            target.mIsAskMore = extrasBudle.getBoolean("ARG_IS_ASK_MORE", target.mIsAskMore);

            target.mIsRefundPay = extrasBudle.getBoolean("Args.ARG_REFUND_PAY", target.mIsRefundPay);

        }
    }

}
