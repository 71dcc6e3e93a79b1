/*
 * Connects ShoppingCartActivity to its layout, views and launch extras by resource name and bundle
 * key: the layout id is found at runtime, each view field is filled by looking up its id name, and
 * the problem id and need-id flag come from the launch bundle.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class ShoppingCartActivity$$Processor<T extends ShoppingCartActivity> extends ActivityProcessor<T> {

	@Override
	protected int layoutResource(T activity, Context context) {
		// getIdentifier searches the app package at runtime and returns 0 when no layout has this
		// name.
		return activity.getResources().getIdentifier("activity_shopping_cart", "layout", context.getPackageName());
	}

	@Override
	protected void bindViewsInternal(T activity) {
		activity.mPharmacyIconView = (WebImageView) getView(activity, "shopping_cart_content_head_pharmacy_icon", activity.mPharmacyIconView);
		activity.mPharmacyNameView = (TextView) getView(activity, "shopping_cart_content_head_pharmacy", activity.mPharmacyNameView);
		activity.mAssistantButton = (TextView) getView(activity, "shopping_cart_content_head_assistant", activity.mAssistantButton);
		activity.mGoodsListView = (LinearLayout) getView(activity, "shopping_cart_content_list", activity.mGoodsListView);

		activity.mSelectButton = (CheckBox) getView(activity, "shopping_cart_bottom_select_button", activity.mSelectButton);
		activity.mPriceView = (TextView) getView(activity, "shopping_cart_bottom_price", activity.mPriceView);
		activity.mPriceDescriptionView = (TextView) getView(activity, "shopping_cart_bottom_price_description", activity.mPriceDescriptionView);
		activity.mSubmitButton = (TextView) getView(activity, "shopping_cart_bottom_submit", activity.mSubmitButton);
	}

	@Override
    protected void parseExtrasInternal(T activity, Bundle bundle) {
		if (bundle != null) {
			// Each read defaults to the field's current value, so a missing key keeps the
			// activity's initial value, and a null bundle changes neither field.
			activity.mProblemId = bundle.getString("problem_id", activity.mProblemId);
			activity.mIsNeedId = bundle.getBoolean("request_need_id", activity.mIsNeedId);
		}
    }
}
