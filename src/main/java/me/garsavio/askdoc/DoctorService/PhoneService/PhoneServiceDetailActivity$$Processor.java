/*
 * Wires PhoneServiceDetailActivity to its layout, click handlers and intent extras, looking every
 * resource up by name at run time rather than through generated R constants. The base processor
 * calls these hooks. Each click listener gets both this processor and the activity.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class PhoneServiceDetailActivity$$Processor<T extends PhoneServiceDetailActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(final T target, final Context context) {
        // getIdentifier returns 0 when no layout of this name exists in the app package, so a
        // renamed layout file surfaces only at run time.
        return target.getResources().getIdentifier("activity_phone_service_detail", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(final T target) {
        // Every view is looked up by its id name, and a view that comes back null is skipped, so a
        // layout without one of these ids still binds the rest. The names match the idStr values
        // of the activity's ClickResponder methods.
        View continueServiceView = this.getView(target, "continue_using_service", null);
        if (continueServiceView != null) {
            continueServiceView.setOnClickListener(new me.garsavio.askdoc.DoctorService.PhoneService.DetailProcessorClickForwarder(this, target));
        }
        View recallView = this.getView(target, "phone_service_btn_recall", null);
        if (recallView != null) {
            recallView.setOnClickListener(new me.garsavio.askdoc.DoctorService.PhoneService.RecallClickListener(this, target));
        }
        View assessView = this.getView(target, "phone_service_btn_assess", null);
        if (assessView != null) {
            assessView.setOnClickListener(new me.garsavio.askdoc.DoctorService.PhoneService.AssessBtnClickListener(this, target));
        }
        View rechooseView = this.getView(target, "phone_service_tv_rechoose", null);
        if (rechooseView != null) {
            rechooseView.setOnClickListener(new me.garsavio.askdoc.DoctorService.PhoneService.RechooseClickListener(this, target));
        }
        View addDescView = this.getView(target, "phone_service_rl_add_desc", null);
        if (addDescView != null) {
            addDescView.setOnClickListener(new me.garsavio.askdoc.DoctorService.PhoneService.AddDescClickListener(this, target));
        }
        View cancelAppointView = this.getView(target, "phone_service_btn_cancel_appoint", null);
        if (cancelAppointView != null) {
            cancelAppointView.setOnClickListener(new me.garsavio.askdoc.DoctorService.PhoneService.CancelClickListener(this, target));
        }
        View seeOtherDoctorView = this.getView(target, "phone_service_btn_see_other_doctor", null);
        if (seeOtherDoctorView != null) {
            seeOtherDoctorView.setOnClickListener(new me.garsavio.askdoc.DoctorService.PhoneService.SeeOtherDoctorClickListener(this, target));
        }
        View doctorAvatarView = this.getView(target, "phone_service_iv_doc_avatar", null);
        if (doctorAvatarView != null) {
            doctorAvatarView.setOnClickListener(new me.garsavio.askdoc.DoctorService.PhoneService.DocAvatarClickListener(this, target));
        }
    }

    @Override
    protected void parseExtrasInternal(final T target, final Bundle extras) {
        if (extras != null) {
            // Passing the field as the default keeps its current value (false unless changed) when
            // the extra is absent. Missing extras leave it untouched too.
            target.mIsAppoint = extras.getBoolean("is_appoint", target.mIsAppoint);
        }
    }
}
