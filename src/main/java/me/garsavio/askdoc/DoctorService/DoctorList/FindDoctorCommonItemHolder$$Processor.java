/*
 * Copies views from an inflated item layout into a FindDoctorCommonItemHolder's public fields,
 * with one getView lookup per field. Each lookup is keyed by the same string id that the holder's
 * @ViewBinding annotation names, and passes the field's current value as the last argument.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class FindDoctorCommonItemHolder$$Processor<T extends FindDoctorCommonItemHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T holder, View view) {
        holder.mRootView = getView(view, "find_doctor_common_item", holder.mRootView);
        // Each result is cast to the field's declared widget type, so a layout whose view under
        // that id is another class fails here with a ClassCastException; the root view above needs
        // no cast.
        holder.mPortraitView = ((RoundedImageView) getView(view, "find_doctor_common_item_portrait", holder.mPortraitView));
        holder.mNameView = ((TextView) getView(view, "find_doctor_common_item_name", holder.mNameView));
        holder.mTagListView = ((LinearLayout) getView(view, "find_doctor_common_item_tag_list", holder.mTagListView));
        holder.mDescriptionListView = ((LinearLayout) getView(view, "find_doctor_common_item_doctor_description_list", holder.mDescriptionListView));
        holder.mPriceView = ((TextView) getView(view, "find_doctor_common_item_price", holder.mPriceView));
        holder.mOriginalPriceView = ((TextView) getView(view, "find_doctor_common_item_original_price", holder.mOriginalPriceView));
        holder.mBuyNumberView = ((TextView) getView(view, "find_doctor_common_item_buy_number", holder.mBuyNumberView));
    }
}
