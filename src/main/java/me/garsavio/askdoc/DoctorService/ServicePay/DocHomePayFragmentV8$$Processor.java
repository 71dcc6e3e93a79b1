/*
 * Copies the fragment's arguments into its annotated fields and wires its views and click targets
 * by resource name rather than by generated ids. The layout is also resolved by name at runtime.
 * The bundle keys match both the @IntentArgs keys on DocHomePayFragmentV8 and the keys written by
 * its newInstance. Each lookup hands the field's current value back as its default, so a missing
 * argument or view leaves whatever the field already held.
 */
package me.garsavio.askdoc.DoctorService.ServicePay;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.model.data.CouponContent;
import me.garsavio.model.data.clinic.ClinicDoctorDetail;

public class DocHomePayFragmentV8$$Processor<T extends DocHomePayFragmentV8> extends V4FragmentProcessor<T> {


    @Override
    protected int layoutResource(T t, Context context) {
        // getIdentifier returns 0 when no layout named fragment_doc_home_pay exists in the given
        // package.
        return t.getResources().getIdentifier("fragment_doc_home_pay", "layout", context.getPackageName());
    }

    @Override
    protected void parseExtrasInternal(T t, Bundle bundle) {
        if (bundle != null) {
            // The field itself is the default, so an absent key keeps the field initializer; for
            // example, mServiceOpen stays true when arg_is_service_open was never put.
            t.mHasAnimation = bundle.getBoolean("ARG_HAS_ANIMATION", t.mHasAnimation);
            t.mDoctorId = bundle.getString("f4", t.mDoctorId);
            // containsKey is true even for a stored null, so newInstance called with a null
            // doctorDetail still overwrites mDoctorDetail with null.
            if (bundle.containsKey("clinic_doc_detail")) {
                t.mDoctorDetail = (ClinicDoctorDetail) bundle.get("clinic_doc_detail");
            }
            t.mServiceType = bundle.getString("arg_service_type", t.mServiceType);
            t.mServiceOpen = bundle.getBoolean("arg_is_service_open", t.mServiceOpen);
            t.mPreProblemID = bundle.getString("fc", t.mPreProblemID);
            // newInstance never puts arg_coupon, so mCouponContent is only set when some other
            // caller supplies that key.
            if (bundle.containsKey("arg_coupon")) {
                t.mCouponContent = (CouponContent) bundle.get("arg_coupon");
            }
            t.mFrom = bundle.getString("k1", t.mFrom);
            t.mIsSpecialService = bundle.getBoolean("is_special_service", t.mIsSpecialService);
        }
    }

    @Override
    protected void bindViewsInternal(T t, View view) {
        // Each click target is null-checked before a listener is attached, so a layout lacking one
        // of these ids simply gets no handler.
        View regardView = getView(view, "doc_home_ll_pay_regard", null);
        if (regardView != null) {
            regardView.setOnClickListener(new DocHomePayRegardListener(this, t));
        }
        View starView = getView(view, "doc_home_ll_pay_star", null);
        if (starView != null) {
            starView.setOnClickListener(new DocHomePayStarListener(this, t));
        }
        // The buy and reserve views are looked up twice: once here to attach a listener and again
        // below to fill the fields.
        View buyView = getView(view, "doc_home_tv_pay_buy", null);
        if (buyView != null) {
            buyView.setOnClickListener(new DocHomePayNowListener(this, t));
        }
        View reserveView = getView(view, "doc_home_tv_pay_reserve", null);
        if (reserveView != null) {
            reserveView.setOnClickListener(new DocHomePayNowButtonListener(this, t));
        }
        // The current field value is passed as the last argument, matching how the optional click
        // targets pass null.
        t.mTvPayButContainer = (LinearLayout) getView(view, "doc_home_tv_pay_buy_container", t.mTvPayButContainer);
        t.mTvPayBuy = (TextView) getView(view, "doc_home_tv_pay_buy", t.mTvPayBuy);
        t.mTvPayReserve = (TextView) getView(view, "doc_home_tv_pay_reserve", t.mTvPayReserve);
        t.mPDTypeContainer = (LinearLayout) getView(view, "frag_service_purchase_ll_pd_type_container", t.mPDTypeContainer);
        t.mVPayChooseLine = getView(view, "doc_home_v_pay_choose_line", t.mVPayChooseLine);
    }
}
