/*
 * Fills the four view fields of a SearchResultDoctorViewSetter.ViewHolder by looking up each
 * string id in a row view.
 */
package me.garsavio.knowledge.nearby.deprecated.viewsetter;

import android.view.View;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class SearchResultDoctorViewSetter$ViewHolder$$Processor<T extends SearchResultDoctorViewSetter.ViewHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T o, View v) {
        // The result is cast to WebImageView, so the layout's view with this id must be of that
        // type, or the cast throws ClassCastException.
        o.mPortraitView = (WebImageView) getView(v, "search_doctor_imageview_portrait", o.mPortraitView);
        o.mNameView = (TextView) getView(v, "search_doctor_textview_name", o.mNameView);
        o.mDepartmentView = (TextView) getView(v, "search_doctor_textview_department", o.mDepartmentView);
        o.mHospitalView = (TextView) getView(v, "search_doctor_textview_hospital", o.mHospitalView);
    }
}
