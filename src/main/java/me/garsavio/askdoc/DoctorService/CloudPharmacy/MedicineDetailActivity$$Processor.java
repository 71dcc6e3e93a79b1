/*
 * Binds MedicineDetailActivity by resource name at runtime: the layout and each view are looked up
 * through string ids rather than R constants, and three intent extras are copied into the
 * activity's fields. The layout name, view ids and extra keys used here match the activity's
 * ContentView, ViewBinding and IntentArgs annotations one for one, so a rename on one side has to
 * be matched on the other.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class MedicineDetailActivity$$Processor<T extends MedicineDetailActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T activity, Context context) {
        // getIdentifier returns 0 when the app package has no layout with this name, so the string
        // must match the layout file name exactly.
        return activity.getResources().getIdentifier("activity_medicine_detail", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T activity) {
        // Each cast must match the widget type declared in the layout; a mismatch throws
        // ClassCastException when views are bound. The field's current value is passed to getView
        // along with the id.
        activity.mMedicineDetailTip1 = (TextView) getView(activity, "medicine_detail_tip_1", activity.mMedicineDetailTip1);
        activity.mMedicineNameView = (TextView) getView(activity, "medicine_name", activity.mMedicineNameView);
        activity.mMedicineDescriptionView = (TextView) getView(activity, "medicine_description", activity.mMedicineDescriptionView);
        activity.mMedicinePriceView = (TextView) getView(activity, "medicine_price", activity.mMedicinePriceView);
        activity.mSelectedMedicineView = (TextView) getView(activity, "selected_medicine", activity.mSelectedMedicineView);
        activity.mContentLayout = (LinearLayout) getView(activity, "medicine_detail_content_layout", activity.mContentLayout);
        activity.mBottomAssistantView = (TextView) getView(activity, "medicine_detail_bottom_assistant", activity.mBottomAssistantView);
        activity.mBottomShoppingCartView = (FrameLayout) getView(activity, "medicine_detail_bottom_shopping_cart_layout", activity.mBottomShoppingCartView);
        activity.mBottomGoodNumberView = (TextView) getView(activity, "medicine_detail_bottom_good_number", activity.mBottomGoodNumberView);
        activity.mBottomBuyButtonView = (LinearLayout) getView(activity, "medicine_detail_bottom_buy_button", activity.mBottomBuyButtonView);
        activity.mBottomBuyTipView1 = (TextView) getView(activity, "medicine_detail_bottom_buy_tip_1", activity.mBottomBuyTipView1);
        activity.mBottomBuyTipView2 = (TextView) getView(activity, "medicine_detail_bottom_buy_tip_2", activity.mBottomBuyTipView2);
    }

    @Override
    protected void parseExtrasInternal(T activity, Bundle extras) {
        // With a null bundle every field keeps its current value, and getString's default argument
        // keeps the current value when a single key is absent or maps to null.
        if (extras != null) {
            activity.mGoodsCode = extras.getString("goods_code", activity.mGoodsCode);
            activity.mProblemId = extras.getString("problem_id", activity.mProblemId);
            activity.mSource = extras.getString("source", activity.mSource);
        }
    }
}
