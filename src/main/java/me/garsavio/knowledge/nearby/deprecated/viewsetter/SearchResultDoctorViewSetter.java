/*
 * Binds a SearchResultDoctor to a row view. The first time a view is seen, getViewTag creates a
 * ViewHolder, stores it as the view's tag and has a lazily fetched GeneralProcessor fill the
 * holder's fields. Later calls on the same view reuse that tag without binding again.
 * setViewForData then sets the portrait image, the department line and the doctor name through the
 * holder's getters.
 */
package me.garsavio.knowledge.nearby.deprecated.viewsetter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.knowledge.KnowledgeResources;
import me.garsavio.search.model.data.SearchResultDoctor;

public final class SearchResultDoctorViewSetter {
    /**
     * Fetched from ProcessorRegistry the first time a view needs binding, then reused for every
     * later view this setter binds.
     */
    private GeneralProcessor mGeneralProcessor;

    private Object getViewTag(final View v) {
        // A view that already carries any tag is not bound again; its tag is returned and then
        // cast to ViewHolder in setViewForData. A view holding a tag of another type therefore
        // throws ClassCastException there.
        if (v.getTag() == null) {
            final ViewHolder viewHolder = new ViewHolder();
            v.setTag(viewHolder);
            if (this.mGeneralProcessor == null) {
                this.mGeneralProcessor = (GeneralProcessor) ProcessorRegistry.adaptProcessor(ViewHolder.class);
            }
            this.mGeneralProcessor.bindViews(viewHolder, v);
        }
        return v.getTag();
    }

    public final void setViewForData(final Context context, final View view, final SearchResultDoctor searchResultDoctor) {
        final ViewHolder viewHolder = (ViewHolder) this.getViewTag(view);
        viewHolder.getPortraitView().setDefaultResourceId(KnowledgeResources.Background.default_doc_portrait);
        viewHolder.getPortraitView().setImageURL(searchResultDoctor.getImageUrl(), context.getApplicationContext());
        // Joins clinic name and doctor title with one space; for example, "Cardiology" and "Chief
        // Physician" give "Cardiology Chief Physician". A null part is printed as "null" by string
        // concatenation.
        viewHolder.getDepartmentView().setText(searchResultDoctor.getClinicName() + " " + searchResultDoctor.getDoctorTitle());
        viewHolder.getNameView().setText(searchResultDoctor.getDoctorName());
    }

    public static class ViewHolder {
        @ViewBinding(idStr = "search_doctor_textview_department")
        protected TextView mDepartmentView;
        @ViewBinding(idStr = "search_doctor_textview_hospital")
        protected TextView mHospitalView;
        @ViewBinding(idStr = "search_doctor_textview_name")
        protected TextView mNameView;
        @ViewBinding(idStr = "search_doctor_imageview_portrait")
        protected WebImageView mPortraitView;

        public TextView getDepartmentView() {
            return this.mDepartmentView;
        }

        public TextView getHospitalView() {
            return this.mHospitalView;
        }

        public TextView getNameView() {
            return this.mNameView;
        }

        public WebImageView getPortraitView() {
            return this.mPortraitView;
        }
    }
}
