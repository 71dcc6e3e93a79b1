/*
 * Fills each view field of an EmergencyViewHolder from an inflated emergency cell. It looks up
 * every child through the inherited getView by its string id name, passes the field's current
 * value, and casts the result to the field's declared type. FindDoctorAdapter binds emergency
 * holders with a GeneralProcessor fetched for this holder class before it reads any holder field.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class FindDoctorAdapter$EmergencyViewHolder$$Processor<T extends FindDoctorAdapter.EmergencyViewHolder> extends GeneralProcessor<T>
{
    @Override
    protected void bindViewsInternal(T holder, View view)
    {
        holder.mRIVPortrait = ((WebImageView)getView(view, "doc_select_emergency_portrait", holder.mRIVPortrait));
        holder.mEmergencyTitle = ((TextView)getView(view, "doc_emergency_doctor_tv_name", holder.mEmergencyTitle));
        holder.mTitleTag = ((TextView)getView(view, "doc_tag", holder.mTitleTag));
        holder.mLLContainer = ((LinearLayout)getView(view, "doc_emergency_doctor_ll_container", holder.mLLContainer));
        holder.mPrice = ((TextView)getView(view, "doctors_money_text", holder.mPrice));
        holder.mSelectNum = ((TextView)getView(view, "doctors_select_num", holder.mSelectNum));
        holder.mCBCheck = ((CheckBox)getView(view, "doc_emergency_cb_check", holder.mCBCheck));
    }
}
