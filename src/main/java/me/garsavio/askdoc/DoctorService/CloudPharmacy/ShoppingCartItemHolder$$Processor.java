/*
 * Binds the three views of one cart group row, the select box, the source text and the goods
 * container, into a ShoppingCartItemHolder by looking each up by resource name inside the row's
 * view.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class ShoppingCartItemHolder$$Processor<T extends ShoppingCartItemHolder> extends GeneralProcessor<T> {

	@Override
	protected void bindViewsInternal(T holder, View view) {
		holder.selectButton = (CheckBox) getView(view, "shopping_cart_list_item_head_select_button", holder.selectButton);
		holder.sourceView = (TextView) getView(view, "shopping_cart_list_item_head_source", holder.sourceView);
		holder.contentLayout = (LinearLayout) getView(view, "shopping_cart_list_item_content", holder.contentLayout);
	}
}
