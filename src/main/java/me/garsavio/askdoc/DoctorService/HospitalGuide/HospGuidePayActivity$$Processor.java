/*
 * Fills the pay activity's layout id, views and intent fields by looking up resources and extras
 * by their string names, then writes the results straight into the activity's fields.
 */
package me.garsavio.askdoc.DoctorService.HospitalGuide;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import me.garsavio.askdoc.DoctorService.HospitalGuide.data.HospGuidePayInfo;
import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.payment.CommonPaymentFragment;

public class HospGuidePayActivity$$Processor<T extends HospGuidePayActivity> extends ActivityProcessor<T> {
    protected int layoutResource(T activity, Context context) {
        // Resolves the layout id by name at runtime; getIdentifier yields 0 if no such layout
        // exists.
        return activity.getResources().getIdentifier("activity_hosp_guide_pay", "layout", context.getPackageName());
    }

    protected void bindViewsInternal(T activity) {
        activity.mTVServiceName = (TextView) getView(activity, "hosp_guide_pay_tv_service_name", activity.mTVServiceName);
        activity.mTVPrice = (TextView) getView(activity, "hosp_guide_pay_tv_price", activity.mTVPrice);
        activity.mPaymentFragment = (CommonPaymentFragment) getV4Fragment(activity, "hosp_guide_pay_fragment_pay", activity.mPaymentFragment);
    }

    protected void parseExtrasInternal(T activity, Bundle extras) {
        // A null bundle leaves every field at its prior value.
        if (extras != null) {
            if (extras.containsKey("hospital_guide_pay_info")) {
                activity.mHospGuidePayInfo = (HospGuidePayInfo) extras.get("hospital_guide_pay_info");
            }
            // Current field values serve as defaults, so a missing key keeps them; a missing
            // pay-info key likewise skips its assignment.
            activity.mPrice = extras.getInt("g9", activity.mPrice);
            activity.mDoctorName = extras.getString("f5", activity.mDoctorName);
        }
    }
}
