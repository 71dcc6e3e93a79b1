/*
 * Draws one AppointDoctorInfo as a list row. The nine views are bound by annotation from
 * layout_appoint_doctor_item. setData fills in the portrait, name, visit count, title, hospital,
 * department and specialty. It then styles the tag by appointment kind.
 */
package me.garsavio.family.appoint;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.image.WebImageView;
import me.garsavio.family.AppResourceIds;
import me.garsavio.g7anno.annotation.ViewBinding;

public class AppointDoctorViewHolder extends G7ViewHolder<AppointDoctorInfoList.AppointDoctorInfo> {

    @ViewBinding(idStr = "appoint_doctor_rl_root")
    RelativeLayout mRootLayout;
    @ViewBinding(idStr = "appoint_doctor_riv_portrait")
    WebImageView mPortrait;
    @ViewBinding(idStr = "appoint_doctor_tv_name")
    TextView mName;
    @ViewBinding(idStr = "appoint_doctor_tv_time")
    TextView mTime;
    @ViewBinding(idStr = "appoint_doctor_tv_title")
    TextView mTitle;
    @ViewBinding(idStr = "appoint_doctor_tv_hospital")
    TextView mHospital;
    @ViewBinding(idStr = "appoint_doctor_tv_clinic")
    TextView mClinic;
    @ViewBinding(idStr = "appoint_doctor_tv_desc")
    TextView mDesc;
    @ViewBinding(idStr = "appoint_doctor_tv_tag")
    TextView mTag;

    @Override
    public int getViewLayout(AppointDoctorInfoList.AppointDoctorInfo dataObject) {
        return AppResourceIds.LayoutRes2.layout_appoint_doctor_item;
    }

    @Override
    protected void setData(Context context, AppointDoctorInfoList.AppointDoctorInfo data) {
        // The default portrait is set first, so a doctor with an empty image URL still shows the
        // placeholder.
        mPortrait.setDefaultResourceId(AppResourceIds.DrawableRes2.default_doc_portrait);
        if (!TextUtils.isEmpty(data.image)) {
            mPortrait.setImageURL(data.image, context);
        }
        mName.setText(data.name);
        // selectedNum fills the meet_times format string.
        mTime.setText(String.format(context.getString(AppResourceIds.StringRes2.meet_times), data.selectedNum));
        mTitle.setText(data.title);
        mHospital.setText(data.hospital);
        mClinic.setText(data.department);
        mDesc.setText(data.goodAt);

        // Only the exact "register" tag gets the green style. Every other value, null included,
        // gets the blue style. Both styles take their text from getStrFromTag.
        if ("register".equals(data.tag)) {
            mTag.setText(data.getStrFromTag(context));
            mTag.setBackgroundResource(AppResourceIds.DrawableRes2.green_tag_bkg);
            mTag.setTextColor(context.getResources().getColor(AppResourceIds.ColorRes2.actionbar_bkg_color_700));
        } else {
            mTag.setText(data.getStrFromTag(context));
            mTag.setBackgroundResource(AppResourceIds.DrawableRes2.blue_tag_bkg);
            mTag.setTextColor(context.getResources().getColor(AppResourceIds.ColorRes2.text_blue));
        }
    }
}
