/*
 * Binds the view fields of a cart medicine row. Each field is looked up in the inflated row by the
 * same id string as its ViewBinding annotation in the holder and cast to that field's widget type.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.widget.widget.IncreaseOrDecreaseButton;

public class ShoppingCartItemMedicineHolder$$Processor<T extends ShoppingCartItemMedicineHolder> extends GeneralProcessor<T> {

	/**
	 * setData uses all six of these fields, so each id must name a view in the
	 * cell_shopping_cart_item_medicine layout.
	 */
	@Override
	protected void bindViewsInternal(T target, View view) {
		target.selectButton = (CheckBox) this.getView(view, "item_medicine_select_button", target.selectButton);

		target.imageView = (WebImageView) this.getView(view, "item_medicine_image", target.imageView);

		target.nameView = (TextView) this.getView(view, "item_medicine_name", target.nameView);

		target.updateCountView = (IncreaseOrDecreaseButton) this.getView(view, "count_layout_change_button", target.updateCountView);

		target.priceView = (TextView) this.getView(view, "item_medicine_price", target.priceView);

		target.deleteButton = (TextView) this.getView(view, "item_medicine_content_delete", target.deleteButton);
	}
}
