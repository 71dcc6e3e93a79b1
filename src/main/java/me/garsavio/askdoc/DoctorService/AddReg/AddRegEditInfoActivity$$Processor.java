/*
 * Wires AddRegEditInfoActivity to its layout, views and launch extras by resource name. The layout
 * id is looked up from its name. Views and the upload fragment are found by id name and assigned
 * to the activity's fields, the time and submit views get click listeners, and intent extras fill
 * the doctor and order fields. Each binding passes the field's current value as the fallback, so a
 * missing view or extra leaves the field as it was.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import me.garsavio.askdoc.DoctorService.AskDoctor.UploadImageGridViewFragment;
import me.garsavio.g7anno.processor.ActivityProcessor;

public class AddRegEditInfoActivity$$Processor<T extends AddRegEditInfoActivity> extends ActivityProcessor<T>{
    @Override
    protected int layoutResource(T activity, Context context) {
       // getIdentifier returns 0 when no layout of that name exists in the app package.
       return activity.getResources().getIdentifier("activity_add_reg_edit_info", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(T activity) {
        final View timeView = getView(activity, "add_reg_tv_time", null);
        if (timeView != null) {
            // The listener is attached only when the view is found; a null result skips it without
            // error.
            timeView.setOnClickListener(new TimeViewClickListener(this, activity));
        }

        final View submitView = getView(activity, "add_reg_tv_submit", null);
        if (submitView != null) {
            submitView.setOnClickListener(new SubmitClickListener(this, activity));
        }

        activity.mRootLayout = (ScrollView)getView(activity, "add_reg_layout_root", activity.mRootLayout);
        activity.diseaseDetailView = (EditText)getView(activity, "add_reg_et_disease_detail", activity.diseaseDetailView);
        activity.mUploadImageFragment = (UploadImageGridViewFragment)getV4Fragment(activity, "add_reg_et_fragment_upload_image", activity.mUploadImageFragment);
        activity.timeView = (TextView)getView(activity, "add_reg_tv_time", activity.timeView);
        activity.cellphoneView = (EditText)getView(activity, "add_reg_et_cellphone", activity.cellphoneView);
        activity.submitView = (TextView)getView(activity, "add_reg_tv_submit", activity.submitView);
        activity.mDescView = (TextView)getView(activity, "desc", activity.mDescView);

    }

    @Override
    protected void parseExtrasInternal(T activity, Bundle extras) {
        if (extras != null) {
            // Each read uses the field's current value as its default, so an absent key keeps the
            // initializer; for example, price stays -1 when "g9" is missing.
            activity.docId = extras.getString("f4", activity.docId);
        activity.docName = extras.getString("f5", activity.docName);
        activity.price = extras.getInt("g9", activity.price);
        // Assigned only when the key is present. The value is read untyped with get and cast to
        // AddRegDetail, which fails at runtime if another type was stored under that key.
        if (extras.containsKey("add_reg_detail"))
        {
            activity.addRegDetail= (AddRegDetail) extras.get("add_reg_detail");
        }
        }
    }
}
