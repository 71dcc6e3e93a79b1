package me.garsavio.family.offlineclinic;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

/**
 * Binds views, click handlers and the tab argument for OfflineClinicListMainActivity by resource
 * name.
 */
public class OfflineClinicListMainActivity$$Processor<T extends OfflineClinicListMainActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T obj, Context mContext) {
        return obj.getResources().getIdentifier("activity_offline_clinic_list", "layout",mContext.getPackageName());
    }

    /*
     * 用于绑定界面上的各种view
     */
    @Override
    protected void bindViewsInternal(T obj) {
        View view;

        // The back and location views get click listeners only if they are present in the layout.
        view = getView(obj, "find_doctor_imageview_back", null);
        if(view != null){
            view.setOnClickListener(new ListMainBackClickListener(this,obj));
        }

        view = getView(obj, "offline_clinic_location", null);
        if(view != null){
            view.setOnClickListener(new ListMainLocationClickListener(this,obj));
        }

        obj.mRadioGroup = (RadioGroup)getView(obj, "offline_clinic_rg", obj.mRadioGroup);
        obj.mFindClinicRb = (RadioButton)getView(obj, "offline_clinic_find_clinic_rb", obj.mFindClinicRb);
        obj.mFindExpertRb = (RadioButton)getView(obj, "offline_clinic_find_expert_rb", obj.mFindExpertRb);
        obj.mSpecialListRb = (RadioButton)getView(obj, "offline_clinic_list", obj.mSpecialListRb);
        // The location view is the same one given a click listener above; it serves both as a
        // label and as a button.
        obj.mLocationTextView = (TextView)getView(obj, "offline_clinic_location", obj.mLocationTextView);

    }

    /*
     * 读取传入的参数
     */
    @Override
    protected void parseExtrasInternal(T obj, Bundle savedInstanceState) {
        // Only a restored state overrides mTabType; on first launch the field keeps its default
        // value of 0, the expert tab.
        if (savedInstanceState != null) {
            obj.mTabType = savedInstanceState.getInt("tab_type", obj.mTabType);
        }
    }

}
