/*
 * Shows one medicine inside a cart store row and wires up its controls. setData fills the
 * checkbox, image, name, price and quantity counter from the goods data and attaches a listener to
 * each control. Those listeners call back into this holder to change the selection or count, or to
 * delete the goods. Each server request they start is allowed only while the owning
 * ShoppingCartActivity's isLoadingData flag is clear.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.image.WebImageView;
import me.garsavio.cyutil.garsavio.PriceFormatter;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.widget.widget.IncreaseOrDecreaseButton;

public class ShoppingCartItemMedicineHolder extends G7ViewHolder<ShoppingCartGoodsDetail> {

    @ViewBinding(idStr = "item_medicine_select_button")
    public CheckBox selectButton;

    @ViewBinding(idStr = "item_medicine_image")
    public WebImageView imageView;

    @ViewBinding(idStr = "item_medicine_name")
    public TextView nameView;

    @ViewBinding(idStr = "count_layout_change_button")
    public IncreaseOrDecreaseButton updateCountView;

    @ViewBinding(idStr = "item_medicine_price")
    public TextView priceView;

    @ViewBinding(idStr = "item_medicine_content_delete")
    public TextView deleteButton;

    /**
     * Must be set through setParentHolder before any selection change, because
     * changeSelectButtonAndData calls it without a null check.
     */
    ShoppingCartItemHolder mParentHolder;
    private DeleteShoppingCartItemModel mDeleteModel;
    /**
     * The latest update request for this row; the select and count listeners replace it on each
     * request.
     */
    UpdateMedicineCountModel mCountModel;

    public ShoppingCartItemMedicineHolder() {
    }

    public void setParentHolder(ShoppingCartItemHolder holder) {
        this.mParentHolder = holder;
    }

    @Override
    public int getViewLayout(ShoppingCartGoodsDetail data) {
        return AppResourceIds.LayoutRes2.cell_shopping_cart_item_medicine;
    }

    @Override
    public void setData(final Context context, final ShoppingCartGoodsDetail goodsDetail) {
        if (goodsDetail != null) {
            // Stays null when the holder is shown in another context, and then the select, count
            // and detail listeners send nothing.
            ShoppingCartActivity activity = null;
            if (context instanceof ShoppingCartActivity) {
                activity = (ShoppingCartActivity) context;
            }

            selectButton.setChecked(goodsDetail.isSelected);
            // A new listener is made on each bind, so a reused row always acts on the goods it
            // currently shows.
            selectButton.setOnClickListener(new MedicineSelectClickListener(this, context, activity, goodsDetail));
            imageView.setDefaultResourceId(AppResourceIds.ColorIds.default_image_bkg);
            if (!TextUtils.isEmpty(goodsDetail.imageUrl)) {
                imageView.setImageURL(goodsDetail.imageUrl, context.getApplicationContext());
            }
            PriceFormatter.showTextViewContent(nameView, goodsDetail.goodsName, true);
            MedicineDetailClickListener detailClick = new MedicineDetailClickListener(this, activity, goodsDetail);
            nameView.setOnClickListener(detailClick);
            imageView.setOnClickListener(detailClick);
            // The string resource is a format pattern that receives the price formatted with two
            // decimals.
            String priceString = context.getString(AppResourceIds.StringRes2.shoppint_cart_bottom_show_price);
            // The price is formatted with two decimal places before being put into the string
            // resource's format pattern.
            priceString = String.format(priceString, PriceFormatter.formatDoubleToString(goodsDetail.showPrice, 2));
            PriceFormatter.showTextViewContent(priceView, priceString, true);

            // Quantities run from 1 up to the stock. Going past the top triggers the over-max
            // toast in MedicineCountChangeListener.
            updateCountView.setValue(goodsDetail.count);
            updateCountView.setMinValue(1);
            updateCountView.setMaxValue(goodsDetail.stock);
            updateCountView.setOnValueChangeListener(new MedicineCountChangeListener(this, activity, goodsDetail, context));
            deleteButton.setOnClickListener(new DeleteGoodsClickListener(this, context, goodsDetail, activity));
        }
    }

    final void deleteGoods(ShoppingCartGoodsDetail goodsDetail, FragmentActivity activity) {
        // Refused when the activity is missing, of another type, or busy with another cart
        // request.
        if (activity == null || !(activity instanceof ShoppingCartActivity) || ((ShoppingCartActivity) activity).isLoadingData) {
            ToastHelper.getInstance(GarsavioApp.getInstance().getApplicationContext()).showToast(AppResourceIds.StringRes2.shoppint_cart_can_not_operating);
        } else {
            ShoppingCartActivity cartActivity = (ShoppingCartActivity) activity;
            // The request takes parallel lists. Here each list holds one entry, the goods id and
            // its cart id, both at index 0.
            ArrayList<String> goodsIdList = new ArrayList<>();
            goodsIdList.add(goodsDetail.goodsId);
            ArrayList<String> cartIdList = new ArrayList<>();
            cartIdList.add(goodsDetail.shoppingCartId);
            mDeleteModel = new DeleteShoppingCartItemModel(goodsIdList, cartIdList);
            mDeleteModel.setOnModelStatusChangedListener(new DeleteItemResultListener(this, cartActivity, goodsDetail));
            mDeleteModel.loadData();
            // The busy flag is raised after loadData starts. DeleteItemResultListener gets this
            // holder, the activity and the goods so it can handle the reply.
            cartActivity.isLoadingData = true;
        }
    }

    /**
     * When isMin is true the count drops by one counter step, otherwise it rises by one. For
     * example, count 3 with a step of 1 becomes 2 or 4, and the counter is then set to match.
     */
    final void changeCountButtonAndData(ShoppingCartGoodsDetail goodsDetail, boolean isMin) {
        if (isMin) {
            goodsDetail.count -= updateCountView.getValueSlowStep();
        } else {
            goodsDetail.count += updateCountView.getValueSlowStep();
        }

        updateCountView.setValue(goodsDetail.count);
    }

    /**
     * The data is updated first, then the checkbox, then the parent refresh, so the parent store
     * row sees the new selection.
     */
    final void changeSelectButtonAndData(ShoppingCartGoodsDetail goodsDetail, boolean select) {
        changeGoodsSelected(goodsDetail, select);
        selectButton.setChecked(select);
        mParentHolder.refreshSelectButtonUI();
    }

    private void changeGoodsSelected(ShoppingCartGoodsDetail goodsDetail, boolean isChecked) {
        goodsDetail.isSelected = isChecked;
    }

    /**
     * Logs a cart event whose type is the given button name, such as "select" from the checkbox
     * listener.
     */
    public void point(Context context, String btn){
        EventLogger.getInstance(context).addEvent("CloudPharmacyCart", "type", btn);
    }
}
