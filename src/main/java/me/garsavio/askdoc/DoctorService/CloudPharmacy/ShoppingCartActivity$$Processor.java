package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.ActivityProcessor;

/**
 * Binds views by resource name and reads the launch extras for ShoppingCartActivity.
 */
public class ShoppingCartActivity$$Processor<T extends ShoppingCartActivity> extends ActivityProcessor<T> {

	@Override
	protected int layoutResource(T obj, Context context) {
		// The layout is looked up by name in the app package at run time.
		return obj.getResources().getIdentifier("activity_shopping_cart", "layout", context.getPackageName());
	}

	@Override
	protected void bindViewsInternal(T obj) {
		obj.mPharmacyIconView = (WebImageView) getView(obj, "shopping_cart_content_head_pharmacy_icon", obj.mPharmacyIconView);
		obj.mPharmacyNameView = (TextView) getView(obj, "shopping_cart_content_head_pharmacy", obj.mPharmacyNameView);
		obj.mAssistantButton = (TextView) getView(obj, "shopping_cart_content_head_assistant", obj.mAssistantButton);
		obj.mGoodsListView = (LinearLayout) getView(obj, "shopping_cart_content_list", obj.mGoodsListView);

		obj.mSelectButton = (CheckBox) getView(obj, "shopping_cart_bottom_select_button", obj.mSelectButton);
		obj.mPriceView = (TextView) getView(obj, "shopping_cart_bottom_price", obj.mPriceView);
		obj.mPriceDescriptionView = (TextView) getView(obj, "shopping_cart_bottom_price_description", obj.mPriceDescriptionView);
		obj.mSubmitButton = (TextView) getView(obj, "shopping_cart_bottom_submit", obj.mSubmitButton);
	}

	@Override
    protected void parseExtrasInternal(T obj, Bundle bundle) {
		if (bundle != null) {
			// A missing key keeps the field's current value as the default.
			obj.mProblemId = bundle.getString("problem_id", obj.mProblemId);
			obj.mIsNeedId = bundle.getBoolean("request_need_id", obj.mIsNeedId);
		}
    }
}
