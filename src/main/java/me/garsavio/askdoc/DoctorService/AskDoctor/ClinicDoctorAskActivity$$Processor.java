/*
 * Restores the ask activity's fields from a saved Bundle and finds its layout by name at run time.
 * Each typed read passes the field's current value as the default, so an absent key leaves the
 * field unchanged. The keys match the activity's @IntentArgs keys. Nothing happens when the Bundle
 * is null.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.model.data.CouponContent;

public class ClinicDoctorAskActivity$$Processor<T extends ClinicDoctorAskActivity> extends ActivityProcessor<T> {
    @Override
    protected void parseExtrasInternal(T target, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            target.mIsTextAsk = savedInstanceState.getBoolean("z4", target.mIsTextAsk);
            target.mPreProblemID = savedInstanceState.getString("fc", target.mPreProblemID);
            // The coupon has no typed getter with a default, so it is read and cast only when its
            // key is present.
            if (savedInstanceState.containsKey("arg_coupon")) {
                target.mCouponContent = (CouponContent) savedInstanceState.get("arg_coupon");
            }
            target.mIsReCheckupFlag = savedInstanceState.getBoolean("is_re_checkup", target.mIsReCheckupFlag);
            target.mIsSpecialService = savedInstanceState.getBoolean("is_special_service", target.mIsSpecialService);
        }
    }

    @Override
    protected int layoutResource(T target, Context context) {
        return target.getResources().getIdentifier("activity_service_intro", "layout", context.getPackageName());
    }
}
