/*
 * Binds FamilyDocPayActivity to its layout, views and intent extras by resource name. The layout
 * id is looked up by name at run time, each view field is filled through getView, and the doctor
 * id and name are read from the extras under keys f4 and f5.
 */
package me.garsavio.askdoc.DoctorService.FamilyDoctor;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class FamilyDocPayActivity$$Processor<T extends FamilyDocPayActivity> extends ActivityProcessor<T> {
    @Override // me.garsavio.g7anno.processor.ActivityProcessor
    protected int layoutResource(T t, Context context) {
        Resources resources = t.getResources();
        // getIdentifier returns 0 when no layout of that name exists in the app's package.
        return resources.getIdentifier("activity_family_doc_pay", "layout", context
                .getPackageName());
    }

    @Override
    protected void bindViewsInternal(T t) {
        t.totalMoney = (TextView) getView(t, "total_money", t.totalMoney);
        t.expireTime = (TextView) getView(t, "expire_time", t.expireTime);
        t.doctorName = (TextView) getView(t, "doctor_name", t.doctorName);
        t.discountLevel = (TextView) getView(t, "discount_level", t.discountLevel);
        t.relativeLayout = (RelativeLayout) getView(t, "family_doc_discount", t.relativeLayout);
        t.mLinearLayout = (LinearLayout) getView(t, "family_doc_pay_layout_container", t.mLinearLayout);
    }

    @Override
    protected void parseExtrasInternal(T t, Bundle bundle) {
        // With a null bundle nothing changes. A missing key also leaves the field as it was,
        // because the current value is passed as the default to getString.
        if (bundle != null) {
            t.mDoctorId = bundle.getString("f4", t.mDoctorId);
            t.mDoctorName = bundle.getString("f5", t.mDoctorName);
        }
    }
}
