/*
 * Binds OfflineClinicListMainActivity's layout and views by resource name, not by compiled id, and
 * restores its tab index from saved state. layoutResource resolves the layout name through
 * getIdentifier in the app's package. bindViewsInternal looks up each view by its id string: it
 * attaches click listeners that call back into the activity and assigns the annotated view fields.
 * parseExtrasInternal reads the tab index. The activity reads these fields in onContinueCreate, so
 * its initCity and initContent depend on this binding having run first.
 */
package me.garsavio.family.offlineclinic;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class OfflineClinicListMainActivity$$Processor<T extends OfflineClinicListMainActivity> extends ActivityProcessor<T> {

    @Override
    protected int layoutResource(T target, Context context) {
        // getIdentifier returns 0 when no layout with this name exists in the package.
        return target.getResources().getIdentifier("activity_offline_clinic_list", "layout",context.getPackageName());
    }

    /*
     * 用于绑定界面上的各种view
     */
    @Override
    protected void bindViewsInternal(T target) {
        View view;

        view = getView(target, "find_doctor_imageview_back", null);
        if(view != null){
            // Each listener gets the processor and the activity; a missing view just gets no
            // listener.
            view.setOnClickListener(new ListMainBackClickListener(this,target));
        }

        view = getView(target, "offline_clinic_location", null);
        if(view != null){
            // The same location view also gets bound as mLocationTextView below, so it is both
            // clickable and the city label.
            view.setOnClickListener(new ListMainLocationClickListener(this,target));
        }

        target.mRadioGroup = (RadioGroup)getView(target, "offline_clinic_rg", target.mRadioGroup);
        target.mFindClinicRb = (RadioButton)getView(target, "offline_clinic_find_clinic_rb", target.mFindClinicRb);
        target.mFindExpertRb = (RadioButton)getView(target, "offline_clinic_find_expert_rb", target.mFindExpertRb);
        // The special-list radio button is bound under the id string "offline_clinic_list", not a
        // name ending in "_rb".
        target.mSpecialListRb = (RadioButton)getView(target, "offline_clinic_list", target.mSpecialListRb);
        target.mLocationTextView = (TextView)getView(target, "offline_clinic_location", target.mLocationTextView);

    }

    /*
     * 读取传入的参数
     */
    @Override
    protected void parseExtrasInternal(T target, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The current mTabType is the default, so a bundle without "tab_type" leaves the field
            // unchanged; with no saved state nothing is read.
            target.mTabType = savedInstanceState.getInt("tab_type", target.mTabType);
        }
    }

}
