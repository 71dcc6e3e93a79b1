/*
 * Shows a pharmacy cart: a header, one block per goods group with its medicines, and a bottom bar
 * with a select-all box, total price and submit button. Creation wires the click listeners and
 * builds a ShoppingCartModel, and onResume asks that model to load. The cart lives in
 * mShoppingCartDetail. The refresh methods read it, and the select helpers write selection flags
 * into it in place, so the list and bottom bar are redrawn from that shared object. The lifecycle
 * overrides at the end report each stage to a tracing agent.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.image.WebImageView;
import me.garsavio.cyutil.garsavio.PriceFormatter;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.utils.EventLogger;

@NBSInstrumented
@LoginRequired
@ContentView(idStr = "activity_shopping_cart")
public class ShoppingCartActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

	@IntentArgs(key = "problem_id")
	protected String mProblemId = "";

	@IntentArgs(key = "request_need_id")
	protected boolean mIsNeedId = false;

	@ViewBinding(idStr = "shopping_cart_content_head_pharmacy_icon")
	public WebImageView mPharmacyIconView;

	@ViewBinding(idStr = "shopping_cart_content_head_pharmacy")
	public TextView mPharmacyNameView;

	@ViewBinding(idStr = "shopping_cart_content_head_assistant")
	public TextView mAssistantButton;

	@ViewBinding(idStr = "shopping_cart_content_list")
	public LinearLayout mGoodsListView;

	@ViewBinding(idStr = "shopping_cart_bottom_select_button")
	public CheckBox mSelectButton;

	@ViewBinding(idStr = "shopping_cart_bottom_price")
	public TextView mPriceView;

	@ViewBinding(idStr = "shopping_cart_bottom_price_description")
	public TextView mPriceDescriptionView;

	@ViewBinding(idStr = "shopping_cart_bottom_submit")
	public TextView mSubmitButton;

	/**
	 * Set to true after each load request is sent; nothing in this class sets it back to false.
	 */
	public volatile boolean isLoadingData = false;
	private ShoppingCartModel mShoppingCartModel;
	UpdateMedicineCountModel mCountModel;
	ShoppingCartDetail mShoppingCartDetail;

	@Override
	protected void onContinueCreate(Bundle savedInstanceState) {
		super.onContinueCreate(savedInstanceState);
		// initView wires the listeners, while initData only builds the model; the request itself
		// is sent by loadData from onResume.
		initView();
		initData();
	}

	@Override
	protected void parseExtras() {
		// The URI query is read after super.parseExtras() has run, so a non-empty problem_id there
		// overrides the earlier value, while an empty or absent one keeps it.
		super.parseExtras();
		Uri data = this.getIntent().getData();
		if (data != null && data.getQuery() != null) {
			if (!TextUtils.isEmpty(data.getQueryParameter("problem_id"))) {
				mProblemId = data.getQueryParameter("problem_id");
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadData();
	}

	/**
	 * Shows the loading view if there is one, asks the model to load and marks isLoadingData. If
	 * no model exists yet, it only builds one through initData, so no request goes out on that
	 * call.
	 */
	final void loadData() {
		if (mShoppingCartModel != null) {
			if (getLoadingFragment() != null) {
				getLoadingFragment().show();
			}
			mShoppingCartModel.loadData();
			isLoadingData = true;
		} else {
			initData();
		}
	}

	private void initView() {
		this.setTitle(AppResourceIds.StringRes2.shopping_cart_title);
		if (this.getLoadingFragment() != null) {
			this.getLoadingFragment().setCallback(new LoadingRetryListener(this));
		}
		mAssistantButton.setOnClickListener(new AssistantClickListener2(this));
		mSelectButton.setOnClickListener(new SelectAllClickListener(this));
		mSubmitButton.setOnClickListener(new AddressClickListener(this));
	}

	/**
	 * Sets every item in detail to isSelect, then redraws the list from mShoppingCartDetail and
	 * sets the select-all box, so the list shows the change only when detail is that same object.
	 */
	final void changeSelectButtonAndData(ShoppingCartDetail detail, boolean isSelect) {
		changeAllGoodsSelected(detail, isSelect);
		refreshGoodsListView();
		mSelectButton.setChecked(isSelect);
	}

	/**
	 * Skips null groups, null goods lists and null items, and writes the flag in place; a null or
	 * empty detail changes nothing.
	 */
	final void changeAllGoodsSelected(ShoppingCartDetail detail, boolean isSelect) {
		if (detail == null) {
			return;
		}
		ArrayList<ShoppingCartDetail.GoodsInfo> goodsInfoList = detail.goodsInfoList;
		if (goodsInfoList == null || goodsInfoList.size() <= 0) {
			return;
		}
		for (int i = 0; i < goodsInfoList.size(); i++) {
			ShoppingCartDetail.GoodsInfo temGoodsInfo = goodsInfoList.get(i);
			if (temGoodsInfo == null || temGoodsInfo.goodsList == null) {
				continue;
			}
			ArrayList<ShoppingCartGoodsDetail> goodsList = temGoodsInfo.goodsList;
			for (int j = 0; j < goodsList.size(); j++) {
				if (goodsList.get(j) != null) {
					goodsList.get(j).isSelected = isSelect;
				}
			}
		}

	}

	private void initData() {
		// Example: with mIsNeedId false the model gets an empty id even if mProblemId is 123; with
		// it true the model gets 123.
		String proId = mIsNeedId ? mProblemId : "";
		mShoppingCartModel = new ShoppingCartModel(proId);
		mShoppingCartModel.setOnModelStatusChangedListener(new CartLoadCallback(this));
	}

	public void refreshView() {
		if (mShoppingCartDetail != null) {
			refreshHeadView();
			refreshGoodsListView();
			refreshBottomLayout(mShoppingCartDetail.priceInfo);
		}
	}

	private void refreshHeadView() {
		if (!TextUtils.isEmpty(mShoppingCartDetail.pharmacyIcon)) {
			mPharmacyIconView.setImageURL(mShoppingCartDetail.pharmacyIcon, getApplicationContext());
			mPharmacyIconView.setVisibility(View.VISIBLE);
		} else {
			mPharmacyIconView.setVisibility(View.GONE);
		}
		PriceFormatter.showTextViewContent(mPharmacyNameView, mShoppingCartDetail.pharmacyName, false);
	}

	public void refreshBottomLayout(PriceInfo priceInfo) {
		refreshBottomSelectedButton();
		refreshPrice(priceInfo);
		refreshSubmitButton();
	}

	public void refreshSubmitButton() {
		boolean isGoodsUnSelected = isAllGoodsUnSelected();
		// Submit is disabled when isAllGoodsUnSelected reports true and enabled otherwise,
		// including before any detail is loaded.
		mSubmitButton.setEnabled(!isGoodsUnSelected);

	}

	/**
	 * Gives false when there is no detail or no group list. Otherwise it gives true unless some
	 * item is selected, so an empty list or groups without goods also give true. Example: one
	 * empty group plus one group holding a single unselected item yields true.
	 */
	public boolean isAllGoodsUnSelected() {
		boolean flag = false;
		if (mShoppingCartDetail == null) {
			return flag;
		}
		if (mShoppingCartDetail.goodsInfoList == null) {
			return flag;
		}
		ArrayList<ShoppingCartDetail.GoodsInfo> goodsInfoList = mShoppingCartDetail.goodsInfoList;
		for (int i = 0; i < goodsInfoList.size(); i++) {
			ArrayList<ShoppingCartGoodsDetail> goodsList = goodsInfoList.get(i).goodsList;
			if (goodsList == null || goodsList.size() <= 0) {
				continue;
			}
			for (int j = 0; j < goodsList.size(); j++) {
				if (goodsList.get(j).isSelected) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Copies origin price, postage and total count into the stored detail's price info and keeps
	 * its postFreePrice, so the stored detail and its price info must be non-null. A zero origin
	 * price gives a total of zero and a description formatted with postFreePrice. Zero postage
	 * uses a fixed description with the origin price as total. Otherwise postage is added to the
	 * total, and the description is formatted with postage and postFreePrice. Example: origin
	 * 30.5, postage 6 and postFreePrice 99 give a total of 36.5 and a description built from 6 and
	 * 99.
	 */
	public void refreshPrice(final PriceInfo priceInfo) {
		if (priceInfo != null) {
			mShoppingCartDetail.priceInfo.originPrice = priceInfo.originPrice;
			mShoppingCartDetail.priceInfo.postPrice = priceInfo.postPrice;
			mShoppingCartDetail.priceInfo.totalNum = priceInfo.totalNum;
			double fee = mShoppingCartDetail.priceInfo.originPrice;
			int freePrice = mShoppingCartDetail.priceInfo.postFreePrice;
			int postPrice = mShoppingCartDetail.priceInfo.postPrice;
			String priceDescription = null;
			if (PriceFormatter.isDoubleZero(fee)) {
				priceDescription = String.format(getString(AppResourceIds.StringRes2.shoppint_cart_price_description_without_post), freePrice);
			} else if (postPrice == 0) {
				priceDescription = getString(AppResourceIds.StringRes2.shoppint_cart_price_description_free);
			} else {
				fee += postPrice;
				priceDescription = String.format(getString(AppResourceIds.StringRes2.shoppint_cart_price_description), postPrice, freePrice);
			}
			// The total is formatted with two decimal places.
			String strPrice = String.format(getString(AppResourceIds.StringRes2.shoppint_cart_bottom_show_price), PriceFormatter.formatDoubleToString(fee, 2));
			PriceFormatter.showTextViewContent(mPriceView, strPrice, true);
			PriceFormatter.showTextViewContent(mPriceDescriptionView, priceDescription, true);
		}
	}

	public void refreshBottomSelectedButton() {
		boolean isGoodsSelect = isAllGoodsSelected();
		mSelectButton.setChecked(isGoodsSelect);
	}

	/**
	 * Gives false for a missing or empty group list, and false at the first unselected item found.
	 * Groups without goods are skipped, so a list made only of such groups gives true. Example:
	 * items selected, unselected returns false at the second one.
	 */
	public boolean isAllGoodsSelected() {

		boolean flag = false;
		if (mShoppingCartDetail == null) {
			return flag;
		}
		if (mShoppingCartDetail.goodsInfoList == null) {
			return flag;
		}
		if (mShoppingCartDetail.goodsInfoList.isEmpty()) {
			return flag;
		}
		ArrayList<ShoppingCartDetail.GoodsInfo> goodsInfoList = mShoppingCartDetail.goodsInfoList;
		for (int i = 0; i < goodsInfoList.size(); i++) {
			ArrayList<ShoppingCartGoodsDetail> goodsList = goodsInfoList.get(i).goodsList;
			if (goodsList == null || goodsList.size() <= 0) {
				continue;
			}
			for (int j = 0; j < goodsList.size(); j++) {
				if (!goodsList.get(j).isSelected) {
					return false;
				}
			}
		}
		return true;
	}

	public void refreshGoodsListView() {
		refreshGoodsListView(mShoppingCartDetail);
	}

	/**
	 * Rebuilds the list with one ShoppingCartItemHolder per group that has goods. A null detail or
	 * empty group list shows the empty state before any views are removed, so old rows stay
	 * underneath. If every group lacks goods, the cleared list is left empty and the empty state
	 * is shown too.
	 */
	public void refreshGoodsListView(ShoppingCartDetail shoppingCartDetail) {
		if (shoppingCartDetail == null || shoppingCartDetail.goodsInfoList == null || shoppingCartDetail.goodsInfoList.size() <= 0) {
			showEmpty();
			return;
		}
		ArrayList<ShoppingCartDetail.GoodsInfo> goodsInfoList = shoppingCartDetail.goodsInfoList;
		mGoodsListView.removeAllViews();
		for (int i = 0; i < goodsInfoList.size(); i++) {
			ShoppingCartDetail.GoodsInfo item = goodsInfoList.get(i);
			if (item.goodsList == null || item.goodsList.size() <= 0) {
				// 必须要有数据
				continue;
			}
			ShoppingCartItemHolder shoppingCartItemHolder = new ShoppingCartItemHolder();
			View view = shoppingCartItemHolder.inflateView(getApplicationContext(), item, null);
			// The activity itself is passed as the Context so the holder can recognise it and hand
			// it to its click listeners.
			shoppingCartItemHolder.setData(ShoppingCartActivity.this, item);
			mGoodsListView.addView(view);
		}
		if (mGoodsListView.getChildCount() == 0) {
			showEmpty();
		}
	}

	private void showEmpty() {
		if (this.getLoadingFragment() != null) {
			this.getLoadingFragment().showEmpty(true, getString(AppResourceIds.StringRes2.shoppint_cart_empty), AppResourceIds.DrawableIds.icon_load_empty);
		}
	}

	/**
	 * Returns a deep copy of detail with every item set to isSelect, leaving detail and the screen
	 * untouched; null gives null.
	 */
	final ShoppingCartDetail getUpdateDetail(ShoppingCartDetail detail, boolean isSelect) {
		ShoppingCartDetail shoppingCartDetail = null;
		if (detail == null) {
			return shoppingCartDetail;
		}
		shoppingCartDetail = detail.cloneSelf();
		changeAllGoodsSelected(shoppingCartDetail, isSelect);
		return shoppingCartDetail;
	}

	public void point(String type) {
		EventLogger.getInstance(getApplicationContext()).addEvent("CloudPharmacyCart", "type", type);
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		// Each lifecycle override reports the stage and class name to the tracing agent before
		// delegating to super.
		NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public void onPostResume() {
		NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
		super.onPostResume();
	}

	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
		super.onStart();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
		super.onStop();
	}

}
