/*
 * Receives the doctor-homepage response requested by DoctorHomeUrlClickListener and turns it into
 * a launch of PhoneServicePayActivity. It reads both the context and the holder through that
 * listener instance, so they must still be usable when the response arrives.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels;

import android.content.Intent;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.PhoneService.PhoneServicePayActivity;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.docservice.model.doctor.home.ClinicDoctorHomeDetail;
import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;

final class DoctorHomeRequestCallback extends SimpleRequestListener {
    final String problemId;
    final DoctorHomeUrlClickListener listener;

    DoctorHomeRequestCallback(DoctorHomeUrlClickListener listener, String problemId) {
        this.listener = listener;
        this.problemId = problemId;
    }

    @Override
    public final void onRequestSucceeded(RequestResult result) {
        // A null payload is routed to onRequestFailed, which has an empty body, so the tap then
        // ends without any visible result.
        if (result.getData() == null) {
            onRequestFailed(result);
            return;
        }
        // The check runs only after the response arrives. Even a successful fetch ends in a toast,
        // not a navigation, whenever isTelAskDisabled returns true.
        if (this.listener.holder.isTelAskDisabled(this.listener.context)) {
            ToastHelper.getInstance(this.listener.context).showToast("\u8be5\u7248\u672c\u76ee\u524d\u4e0d\u652f\u6301\u7535\u8bdd\u54a8\u8be2");
            return;
        }
        ClinicDoctorDetail doctorHomeDetail = ((ClinicDoctorHomeDetail) result.getData()).mDoctorDetail;
        Intent buildIntent = NV.buildIntent(this.listener.context, PhoneServicePayActivity.class, "z13", doctorHomeDetail, "k1", "guide", "z0", this.problemId);
        // The doctor's telephone-service availability sets the z4 extra: available gives
        // "direct_phone", anything else gives "inquiry".
        if (doctorHomeDetail.mTelephoneService.mIsAvailable) {
            buildIntent.putExtra("z4", "direct_phone");
        } else {
            buildIntent.putExtra("z4", "inquiry");
        }
        this.listener.context.startActivity(buildIntent);
    }

    @Override
    public final void onRequestFailed(RequestResult result) {
    }
}
