/*
 * Fills one doctor row from a SubDocItem. Every item uses the same row layout, and setData writes
 * the portrait, name, title, hospital, clinic, specialty, experience, purchase count and price
 * into the bound views. Those fields are filled by the generated processor and must be bound
 * before setData dereferences them.
 */
package me.garsavio.family.subdoc;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.family.AppResourceIds.DrawableRes2;
import me.garsavio.family.AppResourceIds.LayoutRes2;
import me.garsavio.family.AppResourceIds.StringRes2;
import me.garsavio.g7anno.annotation.ViewBinding;

public class SubDoctorItemHolder extends G7ViewHolder<SubDocItem> {
    @ViewBinding(idStr = "doc_portrait")
    RoundedImageView docPortrait;
    @ViewBinding(idStr = "doc_name")
    TextView docName;
    @ViewBinding(idStr = "introduction")
    TextView mIntroduction;
    @ViewBinding(idStr = "hospital")
    TextView mHospital;
    @ViewBinding(idStr = "title")
    TextView mTitle;
    @ViewBinding(idStr = "doc_clinic")
    TextView mClinic;
    @ViewBinding(idStr = "sub_doc_experience")
    TextView docExperience;
    @ViewBinding(idStr = "purchase_num")
    TextView purchaseNum;
    @ViewBinding(idStr = "sell_status")
    ImageView sellStatus;
    @ViewBinding(idStr = "price")
    TextView price;
    @ViewBinding(idStr = "good_rate")
    TextView goodRate;

    @Override
    public int getViewLayout(SubDocItem item) {
        return LayoutRes2.layout_sub_doc_item;
    }

    @Override
    protected void setData(Context context, SubDocItem data) {
        // Null data or a null doctor leaves every view as it was.
        if (data != null && data.doctor != null) {
            // The default portrait is set first, so it is in place even when the image is empty
            // and no URL is loaded.
            this.docPortrait.setDefaultResourceId(DrawableRes2.default_doc_portrait);
            if (!TextUtils.isEmpty(data.doctor.image)) {
                this.docPortrait.setImageURL(data.doctor.image, context);
            }
            // The sold-out badge keeps its space in the layout even when
            // hidden.
            this.sellStatus.setVisibility(data.soldOut ? View.VISIBLE : View.INVISIBLE);
            this.docName.setText(data.doctor.name);
            this.mTitle.setText(data.doctor.title);
            this.mHospital.setText(data.doctor.hospitalName);
            this.mClinic.setText(data.doctor.clinicName);
            if (TextUtils.isEmpty(data.doctor.goodAt)) {
                // The introduction is removed from the layout when goodAt is empty.
                this.mIntroduction.setVisibility(View.GONE);
            } else {
                this.mIntroduction.setVisibility(View.VISIBLE);
                this.mIntroduction.setText(data.doctor.goodAt);
            }
            // experienceYear and selectedNum are boxed to Integer as format arguments, while price
            // is passed unchanged to the price prefix string.
            this.docExperience.setText(context.getString(StringRes2.doc_work_years, Integer.valueOf(data.experienceYear)));
            this.purchaseNum.setText(context.getString(StringRes2.doc_purchase_num, Integer.valueOf(data.selectedNum)));
            this.price.setText(context.getString(StringRes2.doc_price_prefix, data.price));
        }
    }
}
