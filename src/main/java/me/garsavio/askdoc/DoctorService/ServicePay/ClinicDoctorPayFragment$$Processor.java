/*
 * Wires a ClinicDoctorPayFragment to its layout, views and arguments by looking each one up by its
 * resource or key name. layoutResource resolves the layout id at runtime, and bindViewsInternal
 * registers click listeners on the two action views and fills the fragment's view fields.
 * parseExtrasInternal copies the argument bundle into the fragment's fields, keeping a field's
 * current value when its key is missing.
 */
package me.garsavio.askdoc.DoctorService.ServicePay;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.model.data.CouponContent;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;

public class ClinicDoctorPayFragment$$Processor<T extends ClinicDoctorPayFragment> extends V4FragmentProcessor<T> {
    @Override // me.garsavio.g7anno.processor.V4FragmentProcessor
    protected int layoutResource(T target, Context ctx) {
        // getIdentifier returns 0 when the app package has no layout with this name.
        return target.getResources().getIdentifier("fragment_service_purchase", "layout", ctx.getPackageName());
    }

    @Override // me.garsavio.g7anno.processor.V4FragmentProcessor
    protected void bindViewsInternal(T target, View root) {
        // The null checks let a layout without these ids skip the listener instead of throwing.
        View nowView = getView(root, "frag_service_purchase_tv_now", null);
        if (nowView != null) {
            nowView.setOnClickListener(new ClinicDoctorPayNowListener(this, target));
        }
        View appointView = getView(root, "frag_service_purchase_tv_appoint", null);
        if (appointView != null) {
            appointView.setOnClickListener(new ClinicDoctorPayNowButtonListener(this, target));
        }

        target.mIVService = (ImageView) getView(root, "frag_service_purchase_iv_service", target.mIVService);
        target.mTVName = (TextView) getView(root, "frag_service_purchase_tv_name", target.mTVName);
        target.mTVPrice = (TextView) getView(root, "frag_service_purchase_tv_price", target.mTVPrice);
        target.mTVOriginalPrice = (TextView) getView(root, "frag_service_purchase_tv_original_price", target.mTVOriginalPrice);
        target.mTVIntro = (TextView) getView(root, "frag_service_purchase_tv_intro", target.mTVIntro);
        target.mTVPayNums = (TextView) getView(root, "frag_service_purchase_tv_number", target.mTVPayNums);
        // These two fields hold the same views that received click listeners above.
        target.mTVNow = (TextView) getView(root, "frag_service_purchase_tv_now", target.mTVNow);
        target.mTVAppoint = (TextView) getView(root, "frag_service_purchase_tv_appoint", target.mTVAppoint);
        target.mPDTypeContainer = (LinearLayout) getView(root, "frag_service_purchase_ll_pd_type_container", target.mPDTypeContainer);
        target.mDivider = getView(root, "frag_service_purchase_v_divider", target.mDivider);
    }

    @Override // me.garsavio.g7anno.processor.V4FragmentProcessor
    protected void parseExtrasInternal(T target, Bundle extras) {
        // A null bundle leaves every field at its declared initial value.
        if (extras != null) {
            // The containsKey guard keeps the field's existing value when the key is absent. The
            // cast throws ClassCastException if the stored value has another type.
            if (extras.containsKey("clinic_doc_detail")) {
                target.mDoctorDetail = (ClinicDoctorDetail) extras.get("clinic_doc_detail");
            }
            // The current field value is the default, so a missing key keeps it. For example,
            // mServiceOpen stays true when "arg_is_service_open" is absent, because the field
            // starts as true.
            target.mServiceType = extras.getString("arg_service_type", target.mServiceType);
            target.mServiceOpen = extras.getBoolean("arg_is_service_open", target.mServiceOpen);
            target.mPreProblemID = extras.getString("fc", target.mPreProblemID);
            if (extras.containsKey("arg_coupon")) {
                target.mCouponContent = (CouponContent) extras.get("arg_coupon");
            }
            target.mIsReCheckupFlag = extras.getBoolean("is_re_checkup", target.mIsReCheckupFlag);
            target.mIsSpecialService = extras.getBoolean("is_special_service", target.mIsSpecialService);
        }
    }
}
