/*
 * Fills a ClinicDoctorHomeActivity from its launch extras and finds its layout by name at runtime.
 * Each field is read under a fixed key, with the field's current value as the fallback, so a
 * missing extra keeps the default declared on the activity.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.model.data.CouponContent;

public class ClinicDoctorHomeActivity$$Processor<T extends ClinicDoctorHomeActivity> extends ActivityProcessor<T> {
    @Override
    protected int layoutResource(T t, Context context) {
        // Looks the layout id up by name in the app's package. getIdentifier returns 0 when no
        // layout has that name.
        return t.getResources().getIdentifier("activity_doc_home_v8", "layout", context.getPackageName());
    }

    @Override
    protected void parseExtrasInternal(T t, Bundle bundle) {
        if (null != bundle) {
            t.mDoctorId = bundle.getString("f4", t.mDoctorId);
            t.mDoctorName = bundle.getString("f5", t.mDoctorName);
            t.mServiceType = bundle.getString("arg_service_type", t.mServiceType);
            t.mQueryId = bundle.getString("g19", t.mQueryId);
            if (bundle.containsKey("arg_coupon")) t.mCouponContent = (CouponContent) bundle.get("arg_coupon");
            t.mIsTextAsk = bundle.getBoolean("z4", t.mIsTextAsk);
            t.mPreProblemID = bundle.getString("fc", t.mPreProblemID);
            t.mIsReCheckupFlag = bundle.getBoolean("is_re_checkup", t.mIsReCheckupFlag);
            t.mIsSpecialService = bundle.getBoolean("is_special_service", t.mIsSpecialService);
            t.mFromType = bundle.getString("k1", t.mFromType);
            t.mQueryWord = bundle.getString("g20", t.mQueryWord);
            t.mFrom = bundle.getString("fromH5", t.mFrom);
        }
    }
}
