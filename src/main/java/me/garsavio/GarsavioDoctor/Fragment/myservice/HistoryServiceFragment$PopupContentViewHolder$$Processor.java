/*
 * Attaches click listeners to the ten option views of the history filter popup for a
 * HistoryServiceFragment.PopupContentViewHolder. Each listener is built from this processor and
 * the holder. PopupContentViewHolder.bind reaches this code through ProcessorRegistry, and each
 * view id here is the same id that one of the holder's @ClickResponder methods declares. Those
 * methods set the filter label and reload the list.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.view.View;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class HistoryServiceFragment$PopupContentViewHolder$$Processor<T extends HistoryServiceFragment.PopupContentViewHolder>
        extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T holder, View root) {
        View view;

        // Each lookup passes null as the last argument and checks the result, so an option missing
        // from the inflated layout gets no listener instead of failing.
        view = getView(root, R.id.service_history_filter_tv_all, null);
        if (view != null) {
            view.setOnClickListener(new ClickAllListener(this, holder));
        }

        view = getView(root, R.id.service_history_filter_tv_graph, null);
        if (view != null) {
            view.setOnClickListener(new ClickGraphListener(this, holder));
        }

        view = getView(root, R.id.service_history_filter_tv_inquiry, null);
        if (view != null) {
            view.setOnClickListener(new ClickInquiryListener(this, holder));
        }

        view = getView(root, R.id.service_history_filter_tv_hospital_guide, null);
        if (view != null) {
            view.setOnClickListener(new ClickHospitalGuideListener(this, holder));
        }

        view = getView(root, R.id.service_history_filter_tv_family_doctor, null);
        if (view != null) {
            view.setOnClickListener(new ClickFamilyDoctorListener(this, holder));
        }

        // This view pairs with onClickAppoint, whose request type is "register_apply", not a name
        // taken from the id.
        view = getView(root, R.id.service_history_filter_tv_appoint, null);
        if (view != null) {
            view.setOnClickListener(new ClickAppointListener(this, holder));
        }

        view = getView(root, R.id.service_history_filter_tv_video, null);
        if (view != null) {
            view.setOnClickListener(new ClickVideoListener(this, holder));
        }

        view = getView(root, R.id.service_history_filter_tv_pd, null);
        if (view != null) {
            view.setOnClickListener(new ClickPDListener(this, holder));
        }

        view = getView(root, R.id.service_history_filter_tv_hopital_clinic, null);
        if (view != null) {
            view.setOnClickListener(new ClickClinicListener(this, holder));
        }

        view = getView(root, R.id.service_history_filter_tv_special_service, null);
        if (view != null) {
            view.setOnClickListener(new ClickSpecialServiceListener(this, holder));
        }

    }

}
