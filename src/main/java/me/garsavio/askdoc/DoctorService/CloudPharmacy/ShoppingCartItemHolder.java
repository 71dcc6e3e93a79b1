/*
 * Draws one goods group of the cart: a group check box, a source line and one medicine row per
 * item that is not deleted. setData keeps the group as shared state, which the check box, rebuild
 * and delete paths then read or change in place. The owning ShoppingCartActivity is found through
 * the Context passed in.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.cyutil.garsavio.PriceFormatter;
import me.garsavio.g7anno.annotation.ViewBinding;

public class ShoppingCartItemHolder extends G7ViewHolder<ShoppingCartDetail.GoodsInfo> {

	@ViewBinding(idStr = "shopping_cart_list_item_head_select_button")
	public CheckBox selectButton;

	@ViewBinding(idStr = "shopping_cart_list_item_head_source")
	public TextView sourceView;

	@ViewBinding(idStr = "shopping_cart_list_item_content")
	public LinearLayout contentLayout;

	UpdateMedicineCountModel mCountModel;
	private ShoppingCartDetail.GoodsInfo mGoodsInfo;

	@Override
	public int getViewLayout(ShoppingCartDetail.GoodsInfo item) {
		return AppResourceIds.LayoutRes2.cell_shopping_cart_item;
	}

	@Override
	public void setData(Context ctx, final ShoppingCartDetail.GoodsInfo goodsInfo) {
		if (goodsInfo == null) {
			return;
		}
		mGoodsInfo = goodsInfo;
		// Any other Context gives a null activity, which is handed to the select listener as is.
		ShoppingCartActivity activity = ctx instanceof ShoppingCartActivity ? (ShoppingCartActivity) ctx : null;
		refreshSelectButtonUI();
		selectButton.setOnClickListener(new SelectStoreClickListener(this, ctx, activity, goodsInfo));

		PriceFormatter.showTextViewContent(sourceView, String.format(ctx.getString(AppResourceIds.StringRes2.shoppint_cart_item_source), goodsInfo.title), true);
		sourceView.setOnClickListener(new ProblemLinkClickListener(this, goodsInfo, ctx));
		refreshGoodsListView(ctx, goodsInfo);
	}

	/**
	 * Sets every item in the group, redraws its rows and sets the group box; it does not touch the
	 * activity's bottom bar.
	 */
	final void changeSelectButton(Context ctx, ShoppingCartDetail.GoodsInfo goodsInfo, boolean isSelect) {
		changeAllGoodsSelected(goodsInfo, isSelect);
		refreshGoodsListView(ctx, goodsInfo);
		selectButton.setChecked(isSelect);
	}

	/**
	 * Clears and refills contentLayout with one medicine row per item, each told this holder as
	 * its parent; a null group or goods list leaves the existing rows in place.
	 */
	final void refreshGoodsListView(Context ctx, ShoppingCartDetail.GoodsInfo goodsInfo) {
		if (goodsInfo == null || goodsInfo.goodsList == null) {
			return;
		}
		ArrayList<ShoppingCartGoodsDetail> goodsList = goodsInfo.goodsList;

		contentLayout.removeAllViews();
		for (int i = 0; i < goodsList.size(); i++) {
			ShoppingCartGoodsDetail goodsDetail = goodsList.get(i);
			// 删除的不显示
			if (goodsDetail.isDeleted == 1) {
				continue;
			}
			ShoppingCartItemMedicineHolder shoppingCartItemMedicineHolder = new ShoppingCartItemMedicineHolder();
			shoppingCartItemMedicineHolder.setParentHolder(this);
			View view = shoppingCartItemMedicineHolder.inflateView(ctx.getApplicationContext(), goodsDetail, null);
			shoppingCartItemMedicineHolder.setData(ctx, goodsDetail);
			contentLayout.addView(view);
		}
	}

	/**
	 * Writes isSelect into each item in place; a null or empty goods list changes nothing.
	 */
	private void changeAllGoodsSelected(ShoppingCartDetail.GoodsInfo goodsInfo, boolean isSelect) {
		 ArrayList<ShoppingCartGoodsDetail> goodsList = goodsInfo.goodsList;
		 if (goodsList != null && goodsList.size() > 0) {
			 for (int i = 0; i < goodsList.size(); i++) {
				 goodsList.get(i).isSelected = isSelect;
			 }
		 }
	}

	private boolean hasGoodsSelected(ShoppingCartDetail.GoodsInfo goodsInfo) {
		  boolean flag = false;
		  ArrayList<ShoppingCartGoodsDetail> goodsList = goodsInfo.goodsList;
		  if (goodsList == null || goodsList.size() <= 0) {
			  return flag;
		  }
		  for (int i = 0; i < goodsList.size(); i++) {
			  if (goodsList.get(i).isSelected) {
				  return true;
			  }
		  }
		return flag;
	}

	public void refreshSelectButtonUI() {
		if (mGoodsInfo == null) {
			return;
		}
		// The box is checked when at least one item is selected. Example: items selected,
		// unselected check it.
		boolean flag = hasGoodsSelected(mGoodsInfo);
		selectButton.setChecked(flag);
	}

	/**
	 * Returns a deep copy of the group with every item set to isSelect, leaving the shown group
	 * alone; null gives null.
	 */
	final ShoppingCartDetail.GoodsInfo getUpdateDetail(ShoppingCartDetail.GoodsInfo detail, boolean isSelect) {
		ShoppingCartDetail.GoodsInfo goodsInfo = null;
		if (detail == null) {
			return goodsInfo;
		}
		goodsInfo = detail.cloneSelf();
		changeAllGoodsSelected(goodsInfo, isSelect);
		return goodsInfo;
	}

	/**
	 * Removes the first item equal to the given one from the stored group, then asks the activity
	 * to rebuild the whole list. When the group came from the activity's own detail, the rebuild
	 * no longer shows the item, and a group left with no goods is skipped entirely.
	 */
	public void deleteItem(ShoppingCartActivity shoppingCartActivity, ShoppingCartGoodsDetail shoppingCartgoodsDetail) {
		if (mGoodsInfo != null && mGoodsInfo.goodsList != null && mGoodsInfo.goodsList.size() > 0) {
			mGoodsInfo.goodsList.remove(shoppingCartgoodsDetail);
		}
		if (shoppingCartActivity != null) {
			shoppingCartActivity.refreshGoodsListView();
		}
	}
}
