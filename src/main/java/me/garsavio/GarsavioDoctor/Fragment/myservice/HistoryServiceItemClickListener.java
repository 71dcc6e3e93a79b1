/*
 * Routes a tap on a service-history list row to the screen for that row's service kind. The
 * listener holds the owning HistoryServiceFragment and reaches everything through it: the list
 * view and its adapter to find the tapped item, mAdapter to redraw after a badge is cleared,
 * mDoctorReplayManager to hide a pending toast, and doActionByPersoanlStatus for personal-doctor
 * cards. Each row is a ServiceHistoryRequest.ServiceHistoryItem whose serviceType string picks one
 * branch. That branch acts only when its matching payload field is non-null; any other type, or a
 * matching type with a null payload, does nothing.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AddReg.AddRegDetail;
import me.garsavio.askdoc.DoctorService.AddReg.AddRegPayActivity;
import me.garsavio.askdoc.DoctorService.AddReg.AddRegStatusActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.History.SeeDoctorData;
import me.garsavio.askdoc.DoctorService.AskDoctor.History.ServiceCardData;
import me.garsavio.askdoc.DoctorService.AskDoctor.ProblemLimitActivity;
import me.garsavio.askdoc.DoctorService.HospitalGuide.HospGuideProblemDetailActivity;
import me.garsavio.askdoc.DoctorService.HospitalGuide.data.HospGuideData;
import me.garsavio.askdoc.DoctorService.PhoneService.PhoneHistory;
import me.garsavio.askdoc.DoctorService.PhoneService.PhoneOrder;
import me.garsavio.askdoc.DoctorService.PhoneService.PhoneServiceDetailActivity;
import me.garsavio.askdoc.DoctorService.video.VideoServiceDetailActivity;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.data.UserProblem;

/**
 * Built with the fragment it serves and keeps no other state, so every tap reads the fragment's
 * current list, adapter and managers.
 */
final class HistoryServiceItemClickListener implements AdapterView.OnItemClickListener {
    final HistoryServiceFragment fragment;

    HistoryServiceItemClickListener(final HistoryServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // The adapter comes from the fragment's list view, not from adapterView, so both header
        // cases below are resolved against that list.
        final ListAdapter adapter = this.fragment.getListView().getAdapter();
        Object item = null;
        // A HeaderViewListAdapter counts header rows in its own positions, so the raw position is
        // used; any other adapter excludes headers, so the header count is subtracted. With one
        // header and a plain adapter, tapping position 3 reads item 2.
        if (adapter instanceof HeaderViewListAdapter) {
            item = adapter.getItem(position);
        }
        else {
            item = adapter.getItem(position - this.fragment.getListView().getHeaderViewsCount());
        }
        // Header rows, footer rows and any other item type end the tap here.
        if (!(item instanceof ServiceHistoryRequest.ServiceHistoryItem)) {
            return;
        }
        final ServiceHistoryRequest.ServiceHistoryItem serviceHistoryItem = (ServiceHistoryRequest.ServiceHistoryItem)item;
        // Text-consultation row: the viewed flag is set on the in-memory problem object before
        // leaving the list, with no redraw.
        if (serviceHistoryItem.serviceType.equals("graph") && serviceHistoryItem.textHistory != null) {
            final UserProblem textHistory = serviceHistoryItem.textHistory;
            if (!textHistory.isViewed()) {
                textHistory.setIsViewed(true);
            }
            // VIP status is read from the stored account at tap time, so a change of membership
            // counts from the next tap.
            final boolean vip = UserAccount.getUser(this.fragment.getActivity().getApplicationContext()).isVip();
            // Statuses 9 and 10 send non-VIP users to ProblemLimitActivity with different flag
            // extras (hp15 1 and hp16 0, versus hp16 1 and normal_flag_key false); VIP users and
            // all other statuses reach the problem view.
            if (textHistory.getProblemStatus() == 9 && !vip) {
                NV.o(this.fragment.getActivity(), ProblemLimitActivity.class, "hp19", textHistory.getProblemId(), "hp15", 1, "hp16", 0);
            }
            else if (textHistory.getProblemStatus() == 10 && !vip) {
                NV.o(this.fragment.getActivity(), ProblemLimitActivity.class, "hp19", textHistory.getProblemId(), "hp16", 1, "normal_flag_key", false);
            }
            else {
                // The pending toast for this problem is hidden first, keyed by problem id and the
                // same "graph" type string.
                this.fragment.mDoctorReplayManager.hideToast(textHistory.getProblemId(), "graph");
                // Unlike the other branches, this one passes the fragment itself and the row id
                // narrowed to int, and names its target by an action string rather than a class.
                NV.or(this.fragment, (int) id, "me.garsavio.GarsavioIntent.ACTION_VIEW_MY_PROBLEM", "f1", textHistory.getProblemId());
            }
        }
        else if (serviceHistoryItem.serviceType.equals("inquiry") && serviceHistoryItem.phoneHistory != null) {
            final PhoneHistory phoneHistory = serviceHistoryItem.phoneHistory;
            // Only phone records of type "general" open a detail screen; other inquiry types,
            // including a null type, do nothing.
            if ("general".equals(phoneHistory.getType())) {
                final PhoneOrder order = phoneHistory.getPhoneOrder();
                if (!order.isViewed()) {
                    order.setIsViewed(true);
                }
                NV.o(this.fragment.getActivity(), PhoneServiceDetailActivity.class, "h18", order.getOrderId(), "is_from_list", true);
            }
        }
        else if (serviceHistoryItem.serviceType.equals("hospital_guide") && serviceHistoryItem.hospitalGuide != null) {
            final HospGuideData hospitalGuide = serviceHistoryItem.hospitalGuide;
            // Clearing the badge changes the item the adapter holds, and notifyDataSetChanged
            // redraws the list without it; the redraw is skipped when no badge was shown.
            if (hospitalGuide.badge) {
                hospitalGuide.badge = false;
                this.fragment.mAdapter.notifyDataSetChanged();
            }
            // The numeric service id is turned into a string both for the toast key and for the f1
            // value.
            this.fragment.mDoctorReplayManager.hideToast(Integer.toString(hospitalGuide.mServiceId), "hospital_guide");
            NV.o(this.fragment.getActivity(), HospGuideProblemDetailActivity.class, "f1", Integer.toString(hospitalGuide.mServiceId), "f5", hospitalGuide.mDocName);
        }
        else if (serviceHistoryItem.serviceType.equals("family_doctor") && serviceHistoryItem.serviceCard != null) {
            final ServiceCardData serviceCard = serviceHistoryItem.serviceCard;
            // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing ClinicDoctorHomeActivity forward
            // instead of stacking a new one.
            NV.of(this.fragment.getActivity(), Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, ClinicDoctorHomeActivity.class, "f4", serviceCard.doctorId, "f5", serviceCard.name);
        }
        else if (serviceHistoryItem.serviceType.equals("register_apply") && serviceHistoryItem.addRegDetail != null) {
            final AddRegDetail addRegDetail = serviceHistoryItem.addRegDetail;
            // Here the badge is cleared and the list redrawn every time, whether or not a badge
            // was shown.
            addRegDetail.hasBadge = false;
            this.fragment.mAdapter.notifyDataSetChanged();
            // Status "i" goes to the payment screen with the doctor's id, avatar and name; any
            // other status, null included, goes to the status screen with only the id.
            if ("i".equals(addRegDetail.status)) {
                NV.o(this.fragment.getActivity(), AddRegPayActivity.class, "add_reg_id", addRegDetail.id, "f4", addRegDetail.doctor.mDoctorId, "g8", addRegDetail.doctor.mAvatar, "f5", addRegDetail.doctor.mDoctorName);
            }
            else {
                NV.o(this.fragment.getActivity(), AddRegStatusActivity.class, "add_reg_id", addRegDetail.id);
            }
        }
        else if (serviceHistoryItem.serviceType.equals("video") && serviceHistoryItem.videoServiceDetail != null) {
            NV.o(this.fragment.getActivity(), VideoServiceDetailActivity.class, "z0", serviceHistoryItem.videoServiceDetail.videoId, "is_from_list", true);
        }
        else if (serviceHistoryItem.serviceType.equals("personal_doctor") && serviceHistoryItem.serviceCard != null) {
            final ServiceCardData serviceCard = serviceHistoryItem.serviceCard;
            if (serviceCard.badge) {
                serviceCard.badge = false;
                this.fragment.mAdapter.notifyDataSetChanged();
            }
            // After the badge is cleared, the fragment decides what the card does next.
            this.fragment.doActionByPersoanlStatus(serviceCard);
        }
        else if (serviceHistoryItem.serviceType.equals("personal_appointment") && serviceHistoryItem.seeDoctorData != null) {
            final SeeDoctorData seeDoctorData = serviceHistoryItem.seeDoctorData;
            // This branch and the next pass the parent fragment rather than this fragment or its
            // activity; the appointment id is sent as a string.
            NV.or(this.fragment.getParentFragment(), 1047, "me.garsavio.family.appoint.AppointDetailActivity", "h0", seeDoctorData.status, "z5", seeDoctorData.url, "z0", Long.toString(seeDoctorData.id));
        }
        else if (serviceHistoryItem.serviceType.equals("special_service") && serviceHistoryItem.mSpecialServiceData != null) {
            NV.o(this.fragment.getParentFragment(), CommonWebViewActivity40.class, "z5", serviceHistoryItem.mSpecialServiceData.mH5Url, "z6", serviceHistoryItem.mSpecialServiceData.mH5Title);
        }
    }
}
