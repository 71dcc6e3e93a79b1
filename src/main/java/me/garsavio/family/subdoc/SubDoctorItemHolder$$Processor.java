/*
 * Binds the eleven view fields of SubDoctorItemHolder from a list row, searching the row's root
 * view instead of an activity. Each lookup is by ID name at run time and passes the field's
 * current value to getView. A view whose type differs from its field would make the cast throw
 * ClassCastException.
 */
package me.garsavio.family.subdoc;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class SubDoctorItemHolder$$Processor<T extends SubDoctorItemHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T holder, View rootView) {
        holder.docPortrait = (RoundedImageView) getView(rootView, "doc_portrait", holder.docPortrait);
        holder.docName = (TextView) getView(rootView, "doc_name", holder.docName);
        holder.mIntroduction = (TextView) getView(rootView, "introduction", holder.mIntroduction);
        holder.mHospital = (TextView) getView(rootView, "hospital", holder.mHospital);
        holder.mTitle = (TextView) getView(rootView, "title", holder.mTitle);
        holder.mClinic = (TextView) getView(rootView, "doc_clinic", holder.mClinic);
        holder.docExperience = (TextView) getView(rootView, "sub_doc_experience", holder.docExperience);
        holder.purchaseNum = (TextView) getView(rootView, "purchase_num", holder.purchaseNum);
        holder.sellStatus = (ImageView) getView(rootView, "sell_status", holder.sellStatus);
        holder.price = (TextView) getView(rootView, "price", holder.price);
        holder.goodRate = (TextView) getView(rootView, "good_rate", holder.goodRate);
    }
}
