/*
 * Binds the clinic list cell's views to ClinicViewHolder's fields. Each view is looked up under
 * the same id name that its field's @ViewBinding annotation gives. All results except
 * communityInsurance are cast to their field types; communityInsurance stays a plain View and
 * accepts a view of any type.
 */
package me.garsavio.family.offlineclinic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.widget.widget.FlowLayout;

public class ClinicViewHolder$$Processor<T extends ClinicViewHolder> extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T target, View rootView) {
        target.image = (WebImageView) getView(rootView, "cell_find_clinic_image", target.image);
        target.communityInsurance = getView(rootView, "cell_find_clinic_community_insurance",
                target.communityInsurance);
        target.hasFollowedFlag = (ImageView) getView(rootView, "has_followed_flag", target
                .hasFollowedFlag);
        target.name = (TextView) getView(rootView, "cell_find_clinic_name", target.name);
        target.docNum = (TextView) getView(rootView, "cell_find_clinic_doc_num", target.docNum);
        target.area = (TextView) getView(rootView, "cell_find_clinic_area", target.area);
        target.distance = (TextView) getView(rootView, "cell_find_clinic_distance", target.distance);
        // The view under cell_find_clinic_departments must be a FlowLayout, since setData adds
        // department tags to it; any other type throws ClassCastException here.
        target.clinicsFlowLayout = (FlowLayout) getView(rootView, "cell_find_clinic_departments",
                target.clinicsFlowLayout);
    }
}
