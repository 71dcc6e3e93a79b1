/*
 * Handles the choice made in the doctor-home popup for buying a consultation. which equal to 1
 * logs a consult event and routes to an existing problem or an ask screen. Any other value logs a
 * buy-again event and starts a new payment through the fragment. The fragment's mDoctorDetail must
 * be loaded before the consult choice is handled.
 */
package me.garsavio.askdoc.DoctorService.ServicePay;

import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import java.util.Locale;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.StartAskFamousActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.StartDoctorAskActivity;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;
import me.garsavio.model.utils.EventLogger;

final class GraphPopupClickListener implements DialogInterface.OnClickListener {
    final DocHomePayFragmentV8 fragment;
    final String problemId;

    GraphPopupClickListener(DocHomePayFragmentV8 fragment, String problemId) {
        this.fragment = fragment;
        this.problemId = problemId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == 1) {
            EventLogger.getInstance(this.fragment.getActivity()).addEvent("DoctorHomeBuyGraphPopupClick", "choose_type", "consult");
            // With no unclosed problem, or one that is not blank, the user is sent to their
            // problem list along with problemId. Only a blank unclosed problem goes on to an ask
            // screen.
            if (this.fragment.mDoctorDetail.mUnClosedProblem == null || !ClinicDoctorDetail.isBlankProblem(this.fragment.mDoctorDetail.mUnClosedProblem.mProblemStatus)) {
                NV.o(this.fragment.getActivity(), "me.garsavio.GarsavioIntent.ACTION_VIEW_MY_PROBLEM", "myservice_tab", Boolean.valueOf(true), "f1", this.problemId);
            } else if (this.fragment.mDoctorDetail.mUnClosedProblem == null || !this.fragment.mDoctorDetail.mUnClosedProblem.mIsFamousGraph) {
                FragmentActivity activity = this.fragment.getActivity();
                Object[] extras = new Object[4];
                extras[0] = "f1";
                extras[1] = this.problemId;
                extras[2] = "d5";
                // An empty or null doctor name falls back to a generic title. Otherwise the name
                // is formatted in front of the fixed suffix using the default locale.
                extras[3] = TextUtils.isEmpty(this.fragment.mDoctorDetail.mDoctorName) ? "图文咨询" : String.format(Locale.getDefault(), "%s医生图文咨询", new Object[]{this.fragment.mDoctorDetail.mDoctorName});
                NV.o(activity, StartDoctorAskActivity.class, extras);
            } else {
                NV.o(this.fragment.getActivity(), StartAskFamousActivity.class, "f1", this.problemId);
            }
        } else {
            EventLogger.getInstance(this.fragment.getActivity()).addEvent("DoctorHomeBuyGraphPopupClick", "choose_type", "buyagain");
            this.fragment.payForTextService();
        }
    }
}
