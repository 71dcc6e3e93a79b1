/*
 * Attaches click listeners to the entries of the history filter popup when a
 * PopupContentViewHolder binds its view. Each of the ten filter ids is looked up under the root.
 * Every entry found gets a listener built from this processor and the holder, so the click is tied
 * to the holder instance that was bound.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.view.View;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class HistoryServiceListFragment$PopupContentViewHolder$$Processor<T extends HistoryServiceListFragment.PopupContentViewHolder> extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(final T holder, final View root) {

        // Every lookup is null-checked, which makes each entry optional. A layout that lacks one
        // of these ids simply gets fewer listeners, and binding does not fail.
        View allView = getView(root, R.id.service_history_filter_tv_all, null);

        if (allView != null) {
            allView.setOnClickListener(new ListClickAllListener(this, holder));
        }

        View graphView = getView(root, R.id.service_history_filter_tv_graph, null);

        if (graphView != null) {
            graphView.setOnClickListener(new ListClickGraphListener(this, holder));
        }

        View inquiryView = getView(root, R.id.service_history_filter_tv_inquiry, null);

        if (inquiryView != null) {
            inquiryView.setOnClickListener(new ListClickInquiryListener(this, holder));
        }

        View hospitalGuideView = getView(root, R.id.service_history_filter_tv_hospital_guide, null);

        if (hospitalGuideView != null) {
            hospitalGuideView.setOnClickListener(new ListClickHospitalGuideListener(this, holder));
        }

        View familyDoctorView = getView(root, R.id.service_history_filter_tv_family_doctor, null);

        if (familyDoctorView != null) {
            familyDoctorView.setOnClickListener(new ListClickFamilyDoctorListener(this, holder));
        }

        View appointView = getView(root, R.id.service_history_filter_tv_appoint, null);

        if (appointView != null) {
            appointView.setOnClickListener(new ListClickAppointListener(this, holder));
        }

        View videoView = getView(root, R.id.service_history_filter_tv_video, null);

        if (videoView != null) {
            videoView.setOnClickListener(new ListClickVideoListener(this, holder));
        }

        View personalDoctorView = getView(root, R.id.service_history_filter_tv_pd, null);

        if (personalDoctorView != null) {
            personalDoctorView.setOnClickListener(new ListClickPDListener(this, holder));
        }

        // The id spelling here must match the layout and the matching @ClickResponder in the
        // fragment. Otherwise the clinic entry gets no listener.
        View clinicView = getView(root, R.id.service_history_filter_tv_hopital_clinic, null);

        if (clinicView != null) {
            clinicView.setOnClickListener(new ListClickClinicListener(this, holder));
        }

        View specialServiceView = getView(root, R.id.service_history_filter_tv_special_service, null);

        if (specialServiceView != null) {
            specialServiceView.setOnClickListener(new ListClickSpecialServiceListener(this, holder));
        }
    }
}
