/*
 * Binds the doctor row layout to GoodDoctorViewHolder. Each view is looked up by its resource name
 * and stored on the matching field, with the portrait cast to RoundedImageView and the rest to
 * TextView.
 */
package me.garsavio.family.offlineclinic;

import android.view.View;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class GoodDoctorViewHolder$$Processor<T extends GoodDoctorViewHolder> extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T target, View view) {
        target.docPortrait = (RoundedImageView) getView(view, "doc_portrait", target.docPortrait);
        target.docName = (android.widget.TextView) getView(view, "doc_name", target.docName);
        // The doc_clinic view goes into the field named clinic, unlike its neighbours whose names
        // match their ids.
        target.clinic = (android.widget.TextView) getView(view, "doc_clinic", target.clinic);
        target.title = (android.widget.TextView) getView(view, "title", target.title);
        target.hospital = (android.widget.TextView) getView(view, "hospital", target.hospital);
        target.goodAt = (android.widget.TextView) getView(view, "good_at", target.goodAt);
        target.realPrice = (android.widget.TextView) getView(view, "real_price", target.realPrice);
        target.showPrice = (android.widget.TextView) getView(view, "show_price", target.showPrice);
    }
}
