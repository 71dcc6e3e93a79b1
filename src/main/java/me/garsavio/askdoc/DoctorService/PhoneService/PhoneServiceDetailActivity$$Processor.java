package me.garsavio.askdoc.DoctorService.PhoneService;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import me.garsavio.g7anno.processor.ActivityProcessor;

/**
 * Binds click handlers by view id name and reads intent extras for the detail activity.
 */
public class PhoneServiceDetailActivity$$Processor<T extends PhoneServiceDetailActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(final T target, final Context context) {
        // The layout id is looked up by name at runtime; it returns 0 if no layout of that name
        // exists.
        return target.getResources().getIdentifier("activity_phone_service_detail", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(final T target) {
        // Views missing from the layout are skipped, so a layout without a given button just gets
        // no handler.
        View v0 = this.getView(target, "continue_using_service", null);
        if (v0 != null) {
            v0.setOnClickListener(new me.garsavio.askdoc.DoctorService.PhoneService.DetailProcessorClickForwarder(this, target));
        }
        View v1 = this.getView(target, "phone_service_btn_recall", null);
        if (v1 != null) {
            v1.setOnClickListener(new me.garsavio.askdoc.DoctorService.PhoneService.RecallClickListener(this, target));
        }
        View v2 = this.getView(target, "phone_service_btn_assess", null);
        if (v2 != null) {
            v2.setOnClickListener(new me.garsavio.askdoc.DoctorService.PhoneService.AssessBtnClickListener(this, target));
        }
        View v3 = this.getView(target, "phone_service_tv_rechoose", null);
        if (v3 != null) {
            v3.setOnClickListener(new me.garsavio.askdoc.DoctorService.PhoneService.RechooseClickListener(this, target));
        }
        View v4 = this.getView(target, "phone_service_rl_add_desc", null);
        if (v4 != null) {
            v4.setOnClickListener(new me.garsavio.askdoc.DoctorService.PhoneService.AddDescClickListener(this, target));
        }
        View v5 = this.getView(target, "phone_service_btn_cancel_appoint", null);
        if (v5 != null) {
            v5.setOnClickListener(new me.garsavio.askdoc.DoctorService.PhoneService.CancelClickListener(this, target));
        }
        View v6 = this.getView(target, "phone_service_btn_see_other_doctor", null);
        if (v6 != null) {
            v6.setOnClickListener(new me.garsavio.askdoc.DoctorService.PhoneService.SeeOtherDoctorClickListener(this, target));
        }
        View v7 = this.getView(target, "phone_service_iv_doc_avatar", null);
        if (v7 != null) {
            v7.setOnClickListener(new me.garsavio.askdoc.DoctorService.PhoneService.DocAvatarClickListener(this, target));
        }
    }

    @Override
    protected void parseExtrasInternal(final T target, final Bundle extras) {
        if (extras != null) {
            // A missing extra keeps the field's current value, false by default.
            target.mIsAppoint = extras.getBoolean("is_appoint", target.mIsAppoint);
        }
    }
}
