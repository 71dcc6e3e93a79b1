/*
 * Fills one row of the expert list from an ExpertDetail. getViewLayout names the row layout, and
 * setData writes the bound views. Two helpers turn the available-time list into one string and
 * rebuild the table of clinic rows. Each call overwrites every text field, the appointment button
 * state and the extra-tag visibility, so a reused row shows only the new expert's values for those
 * views. The appointment click listener receives this holder, the context and the expert.
 */
package me.garsavio.family.offlineclinic;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.family.AppResourceIds;
import me.garsavio.g7anno.annotation.ViewBinding;

public class ExpertViewHolder extends G7ViewHolder<ExpertDetail> {

    @ViewBinding(idStr = "find_expert_item_doctor_head")
    protected RoundedImageView mRoundedImageView;

    @ViewBinding(idStr = "find_expert_item_doctor_name")
    protected TextView mName;

    @ViewBinding(idStr = "find_expert_item_has_recepted_num")
    protected TextView mReceptedNum;

    @ViewBinding(idStr = "find_expert_item_doctor_clinic")
    protected TextView mClinic;

    @ViewBinding(idStr = "find_expert_item_doctor_title")
    protected TextView mTitle;

    @ViewBinding(idStr = "find_expert_item_doctor_hospital")
    protected TextView mHospital;

    @ViewBinding(idStr = "find_expert_item_doctor_goodat")
    protected TextView mGoodAt;

    @ViewBinding(idStr = "find_expert_item_available_time_content")
    protected TextView mAvailableTime;

    @ViewBinding(idStr = "find_expert_item_garsavio_clinic_list_layout")
    protected TableLayout mGarsavioClinicListView;

    @ViewBinding(idStr = "find_expert_item_appointment")
    protected TextView mAppointment;

    @ViewBinding(idStr = "find_expert_item_price")
    protected TextView mPrice;

    @ViewBinding(idStr = "find_expert_item_extra_tag_layout")
    protected View mExtraTagLayout;

    @ViewBinding(idStr = "find_expert_item_extra_tag")
    protected TextView mExtraTag;

    @ViewBinding(idStr = "find_expert_item_extra_tag_content")
    protected TextView mExtraTagContent;

    @Override
    public int getViewLayout(ExpertDetail object) {
        return AppResourceIds.LayoutRes2.cell_find_expert_list_item;
    }

    @Override
    protected void setData(Context context, ExpertDetail t) {

        // The default portrait is set first; the URL below is only loaded when t.image is
        // non-empty.
        mRoundedImageView.setDefaultResourceId(AppResourceIds.DrawableRes2.default_doc_portrait);

        mReceptedNum.setText(String.format(context.getString(AppResourceIds.StringRes2.find_expert_has_accepted_new),
                String.valueOf(t.hasReceiptedNum)));

        // A remaining capacity of exactly 0 shows the full label and disables the button; any
        // other value, including a negative one, enables it. The click listener is attached in
        // both cases.
        if (t.canAcceptNum == 0) {
            mAppointment.setText(context.getString(AppResourceIds.StringRes2.appoint_full));
            mAppointment.setEnabled(false);
        } else {
            mAppointment.setText(context.getString(AppResourceIds.StringRes2.appoint_now));
            mAppointment.setEnabled(true);
        }
        mAppointment.setOnClickListener(new CreateAppointClickListener(this, context, t));

        if (!TextUtils.isEmpty(t.image)) {
            mRoundedImageView.setImageURL(t.image, context);
        }
        mName.setText(t.name);
        mTitle.setText(t.title);
        mClinic.setText(t.clinic);
        mHospital.setText(t.hospital);
        mGoodAt.setText(t.goodAt);
        if ((t.mAvailableTimeList != null) && (!t.mAvailableTimeList.isEmpty())){
            mAvailableTime.setText(getAvailableTime(t.mAvailableTimeList));
        }else{
            mAvailableTime.setText(context.getString(AppResourceIds.StringRes2.find_expert_available_time_empty));
        }

        setGarsavioClinicList(context, t.mGarsavioClinicList);

        // This is a string comparison, so only the exact text "0" shows the fixed free label. A
        // value such as "0.00" goes through the clinic_price format string instead.
        if("0".equals(t.realPrice)) {
            mPrice.setText("免费");
        }else{
            mPrice.setText(context.getResources().getString(AppResourceIds.StringRes2.clinic_price, t.realPrice));
        }

        mExtraTagContent.setText(t.mExtraTagContent);

        // INVISIBLE rather than GONE keeps the tag area's space in the row, so rows with and
        // without a tag keep the same height. mExtraTagContent is set above regardless of whether
        // a tag is present.
        if (!TextUtils.isEmpty(t.mExtraTag)){
            mExtraTag.setText(t.mExtraTag);
            mExtraTagLayout.setVisibility(View.VISIBLE);
        } else {
            mExtraTagLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Joins the times with the "、" separator between items and none after the last: ["Mon", "Wed",
     * "Fri"] gives "Mon、Wed、Fri", and a single item is returned as is. An empty list gives the
     * empty string, though setData only calls this for non-empty lists.
     */
    protected String getAvailableTime(ArrayList<String> mAvailableTimeString){
        String content = "";
        for (int i = 0; i < mAvailableTimeString.size(); i++) {
            if (i != mAvailableTimeString.size() - 1) {
                //前面的时间后面都要跟着能给逗号
                content += mAvailableTimeString.get(i) + "、";
            } else {
                //最后一个时间后面不需要顶个逗号
                content += mAvailableTimeString.get(i);
            }
        }
        return content;
    }

    /**
     * Rebuilds the clinic table with one inflated row per entry, showing that entry's name and
     * distance.
     */
    protected void setGarsavioClinicList(Context context, ArrayList<ExpertDetail.GarsavioClinicListItem> clinicList){
        // On null or empty input the rows of the previous expert are cleared before returning.
        if ((clinicList == null) || (clinicList.isEmpty())) {
            mGarsavioClinicListView.removeAllViews();
            return;
        }
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Clearing before adding keeps rows from a previously bound expert from piling up when the
        // row view is reused.
        mGarsavioClinicListView.removeAllViews();
        for (int i=0; i<clinicList.size(); i++) {
            // Inflated with no parent, then attached to the table by addView below.
            View clinicListItem = mInflater.inflate(AppResourceIds.LayoutRes2.cell_find_expert_garsavio_clinic_list_item, null);
            TextView name = (TextView) clinicListItem.findViewById(AppResourceIds.IdRes2.garsavio_clinic_name);
            TextView distance = (TextView) clinicListItem.findViewById(AppResourceIds.IdRes2.garsavio_clinic_distance);
            name.setText(clinicList.get(i).mName);
            distance.setText(clinicList.get(i).mDistance);
            mGarsavioClinicListView.addView(clinicListItem);
        }
    }

}
