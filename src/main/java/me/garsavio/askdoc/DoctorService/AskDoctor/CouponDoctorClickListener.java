/*
 * Click handler for a coupon on the assessment success page. It first logs an analytics event,
 * then passes the activity, ClinicDoctorHomeActivity and key/value pairs built from the coupon to
 * NV.o.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.model.data.CouponContent;
import me.garsavio.model.utils.EventLogger;

final class CouponDoctorClickListener implements View.OnClickListener {
    final ProblemAssessActivity activity;
    final CouponContent coupon;


    CouponDoctorClickListener(ProblemAssessActivity problemAssessActivity, CouponContent
            couponContent) {
        this.activity = problemAssessActivity;
        this.coupon = couponContent;
    }

    @Override
    public final void onClick(View view) {
        EventLogger.getInstance(this.activity).addEvent("EvaluateSuccessPageReVisiDiscount");
        // The arguments after the class alternate between key and value: arg_service_type to
        // graph, f4 to the doctor id, f5 to the doctor name, fc to the previous problem id, and
        // arg_coupon to the coupon object.
        NV.o(this.activity, ClinicDoctorHomeActivity.class, "arg_service_type",
                "graph", "f4", this.coupon.mDcotorId, "f5", this.coupon.mDcotorName, "fc", this
                        .coupon.mPreProblemId, "arg_coupon", this.coupon);
    }
}
