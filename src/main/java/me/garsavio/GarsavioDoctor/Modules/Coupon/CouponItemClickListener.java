/*
 * Handles taps on rows of the coupon list in MyCouponListFragment. It looks up the tapped
 * CouponContent and ignores used coupons. When the fragment's mFrom is 1041 it switches on the
 * coupon's forward string to pick a target activity or intent action, plus the extras to pass to
 * NV.o. For any other mFrom it hands the coupon back to the host activity through
 * retSelectedItemId. The fragment's mAdapter, mFrom and mActivity are read at click time, so they
 * must be set before the list can be tapped.
 */
package me.garsavio.GarsavioDoctor.Modules.Coupon;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorHomeActivity;
import me.garsavio.askdoc.DoctorService.DoctorList.DoctorQuickFindActivity;
import me.garsavio.family.offlineclinic.OfflineClinicListMainActivity;
import me.garsavio.family.subdoc.SubDocHomeActivity;
import me.garsavio.model.data.CouponContent;
import me.garsavio.model.utils.EventLogger;

final class CouponItemClickListener implements AdapterView.OnItemClickListener {
    final MyCouponListFragment fragment;

    CouponItemClickListener(MyCouponListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is shifted down by one before the adapter is read, so the row at
        // position 1 maps to adapter item 0.
        CouponContent item = (CouponContent) fragment.mAdapter.getItem(position - 1);
        // A used coupon skips every branch below, so tapping it has no effect.
        if (!item.isUsed) {
            if (fragment.mFrom == 1041) {
                // Guards the switch, which would throw on a null string; an empty forward also
                // leads to no action.
                if (!TextUtils.isEmpty(item.forward)) {
                    // A forward value that matches no case does nothing.
                    switch (item.forward) {
                        case "find_doctor":
                            NV.o(fragment.getActivity(), DoctorQuickFindActivity.class);
                            break;
                        case "offline_clinic":
                            NV.o(fragment.getActivity(), OfflineClinicListMainActivity.class);
                            break;
                        case "doctor_home":
                            // Needs a doctor id and at least one service; only the first entry of
                            // serviceList is passed on.
                            if (!TextUtils.isEmpty(item.mDcotorId) && item.serviceList != null && item.serviceList.size() > 0) {
                                String service = item.serviceList.get(0);
                                // personal_doctor is rewritten to personal_doc, and any other
                                // service string passes through unchanged.
                                service = TextUtils.equals(service, "personal_doctor") ? "personal_doc" : service;
                                NV.o(fragment.mActivity, ClinicDoctorHomeActivity.class,
                                        "arg_service_type", service,
                                        "f4", item.mDcotorId,
                                        "f5", item.mDcotorName,
                                        "arg_coupon", item,
                                        "k1", "DOCTOR_HOME_COUPONLIST");
                            }
                            break;
                        case "vertical_info":
                            // The path is built from serviceType, e.g. serviceType "abc" gives
                            // .../user_get_detail/?vertical_type=abc; nothing happens when
                            // serviceType is empty.
                            if (!TextUtils.isEmpty(item.serviceType)) {
                                NV.o(fragment.getActivity(), "me.garsavio.GarsavioIntent.ACTION_PURCHASE_ENTRY", "z5",
                                        "/personal_doctor/vertical_service/user_get_detail/?vertical_type=" + item.serviceType);
                            }
                            break;
                        case "vertical_doctor_info":
                            // Both the doctor id and the serviceType must be non-empty, or the tap
                            // is ignored.
                            if (!TextUtils.isEmpty(item.mDcotorId) && !TextUtils.isEmpty(item.serviceType)) {
                                NV.o(fragment.getActivity(), SubDocHomeActivity.class,
                                        "f4", item.mDcotorId,
                                        "vertical_type", item.serviceType);
                            }
                            break;
                        case "vertical_list":
                            NV.o(fragment.getActivity(), "me.garsavio.GarsavioIntent.ACTION_PURCHASE_ENTRY");
                            break;
                        case "re_checkup":
                            // All checks must pass: doctor id and previous problem id present, and
                            // a non-empty serviceType containing re_checkup. Only then is the
                            // click event logged and the extras sent, with the service type fixed
                            // to graph.
                            if (!TextUtils.isEmpty(item.mDcotorId) && !TextUtils.isEmpty(item.mPreProblemId)
                                    && !TextUtils.isEmpty(item.serviceType) && item.serviceType.contains("re_checkup")) {
                                EventLogger.getInstance(fragment.getAppContext()).addEvent("MyCouponReCheckupClick");
                                NV.o(fragment.mActivity, ClinicDoctorHomeActivity.class,
                                        "arg_service_type", "graph",
                                        "f4", item.mDcotorId,
                                        "f5", item.mDcotorName,
                                        "fc", item.mPreProblemId,
                                        "arg_coupon", item,
                                        "k1", "DOCTOR_HOME_COUPONLIST");
                            }
                            break;
                        case "":
                            NV.o(fragment.mActivity, ClinicDoctorHomeActivity.class,
                                    "arg_service_type", "graph",
                                    "f4", item.mDcotorId,
                                    "f5", item.mDcotorName,
                                    "fc", item.mPreProblemId,
                                    "arg_coupon", item);
                            break;
                    }
                }
            } else {
                // For any mFrom other than 1041, the unused coupon is handed back to the activity
                // instead of opening a screen.
                fragment.mActivity.retSelectedItemId(item);
            }
        }
    }
}
