/*
 * Fills one row of the current-services list from a ServiceDetail.ServiceData record. Its views
 * are bound by id name through the @ViewBinding fields, getViewLayout gives the same row layout
 * for every record, and setData sets each view's text, visibility and colour. Optional texts go
 * through showTextView, which hides a view whose text is empty, and colours go through
 * setTextColor, which applies a fallback colour before trying the record's colour string.
 * Personal-doctor and family-doctor-trial rows swap the service-type label for a tag icon and
 * subtype label.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice.model;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.GarsavioDoctor.GarsavioDoctorApp;
import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.emoji.EmojiManager;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7anno.annotation.ViewBinding;

public class CurrentServiceListHolder extends G7ViewHolder<ServiceDetail.ServiceData>
{
    @ViewBinding(idStr = "doctor_avatar")
    protected RoundedImageView doctorAvatarView;

    @ViewBinding(idStr = "doctor_info1")
    protected TextView doctorInfoView1;

    @ViewBinding(idStr = "doctor_info2")
    protected TextView doctorInfoView2;

    @ViewBinding(idStr = "doctor_info3")
    protected TextView doctorInfoView3;

    @ViewBinding(idStr = "doctor_name")
    protected TextView doctorNameView;
    @ViewBinding(idStr = "iv_famous_logo")
    protected ImageView mFamousLogo;

    @ViewBinding(idStr = "personal_bottom_line")
    protected View personalBottomLine;

    @ViewBinding(idStr = "personal_tag")
    protected ImageView personalTagView;

    @ViewBinding(idStr = "personal_type")
    protected TextView personalTypeView;

    @ViewBinding(idStr = "service_badge")
    protected TextView serviceBadgeView;

    @ViewBinding(idStr = "service_content1")
    protected TextView serviceContentView1;

    @ViewBinding(idStr = "service_content2")
    protected TextView serviceContentView2;

    @ViewBinding(idStr = "service_content3")
    protected TextView serviceContentView3;

    @ViewBinding(idStr = "service_price")
    protected TextView servicePriceView;

    @ViewBinding(idStr = "service_status")
    protected TextView serviceStatusView;

    @ViewBinding(idStr = "service_type")
    protected TextView serviceTypeView;

    @Override
    public int getViewLayout(final ServiceDetail.ServiceData serviceData) {
        // The same layout serves every record, whatever its type.
        return R.layout.cell_current_service_list_item;
    }

    private boolean isFamousInquiry(ServiceDetail.ServiceData serviceData) {
        // A famous-doctor inquiry needs both the type and the subtype to match; TextUtils.equals
        // lets either field be null.
        return TextUtils.equals("inquiry", serviceData.serviceType) && TextUtils.equals("famous_doctor", serviceData.subType);
    }

    @Override
    protected void setData(final Context context, final ServiceDetail.ServiceData serviceData) {
        // Rows without data or without doctor info return before touching any view, so those views
        // keep whatever they last showed.
        if (serviceData == null || serviceData.doctorInfo == null) {
            return;
        }
        this.mFamousLogo.setVisibility((serviceData.doctorInfo.isFamousDoc ? View.VISIBLE : View.GONE));
        // The default portrait is registered before a URL load and also set directly when there is
        // no URL, so a row without an image shows the default rather than an earlier picture.
        this.doctorAvatarView.setDefaultResourceId(R.drawable.default_doc_portrait);
        if (!TextUtils.isEmpty(serviceData.doctorInfo.image)) {
            this.doctorAvatarView.setImageURL(serviceData.doctorInfo.image, context);
        }
        else {
            this.doctorAvatarView.setImageResource(R.drawable.default_doc_portrait);
        }
        // Only rows with a doctor id get a 0.5dp avatar border, converted to pixels for the screen
        // density; rows without an id get none.
        if (TextUtils.isEmpty(serviceData.doctorInfo.id)) {
            this.doctorAvatarView.setBorderWidth(0);
        }
        else {
            this.doctorAvatarView.setBorderWidth(AppUtils.dpToPx(context, 0.5f));
        }
        this.doctorNameView.setText(serviceData.doctorInfo.name);
        // The two personal types show the tag icon and subtype text and hide the service-type
        // label; every other type does the reverse.
        if (!"personal_doctor".equals(serviceData.serviceType) && !"family_doctor_trial".equals(serviceData.serviceType)) {
            this.personalTagView.setVisibility(View.GONE);
            this.personalTypeView.setVisibility(View.GONE);
            this.serviceTypeView.setText(serviceData.serviceTypeText);
            this.serviceTypeView.setVisibility(View.VISIBLE);
        }
        else {
            this.personalTagView.setVisibility(View.VISIBLE);
            this.personalTypeView.setText(serviceData.serviceSubTypeText);
            this.personalTypeView.setVisibility(View.VISIBLE);
            this.serviceTypeView.setVisibility(View.GONE);
        }
        // The status colour falls back to A4, because 0 is passed as the fallback.
        this.setServiceStatusColor(serviceData);
        this.showTextView(this.serviceStatusView, serviceData.statusText);
        final TextView serviceBadgeView = this.serviceBadgeView;
        int visibility;
        if (serviceData.badge) {
            visibility = View.VISIBLE;
        }
        else {
            visibility = View.GONE;
        }
        serviceBadgeView.setVisibility(visibility);
        this.doctorInfoView1.setText(serviceData.createdTime);
        this.showTextView(this.doctorInfoView2, serviceData.doctorInfo.clinic);
        // The four doctor-based types show the hospital name in the third info line; other types
        // show the subtype text there, or hide the line when that text is empty.
        if ("personal_doctor".equals(serviceData.serviceType) || "family_doctor_trial".equals(serviceData.serviceType) || "hospital_guide".equals(serviceData.serviceType) || "family_doctor".equals(serviceData.serviceType)) {
            this.doctorInfoView3.setText(serviceData.doctorInfo.hospital);
            this.doctorInfoView3.setVisibility(View.VISIBLE);
        }
        else if (!TextUtils.isEmpty(serviceData.serviceSubTypeText)) {
            this.doctorInfoView3.setText(serviceData.serviceSubTypeText);
            this.doctorInfoView3.setVisibility(View.VISIBLE);
            // The subtype colour comes from its own string when present, for example "#FF6600"
            // gives opaque orange, and otherwise from A4.
            if (!TextUtils.isEmpty(serviceData.serviceSubTypeTextColor)) {
                this.doctorInfoView3.setTextColor(Color.parseColor(serviceData.serviceSubTypeTextColor));
            }
            else {
                this.doctorInfoView3.setTextColor(context.getResources().getColor(R.color.A4));
            }
        }
        else {
            this.doctorInfoView3.setVisibility(View.GONE);
        }
        this.showTextView(this.servicePriceView, serviceData.priceText);
        // The description colour is set before its text, with A2 as the fallback.
        this.setPersonalDescColor(serviceData);
        // Famous inquiries pass an empty string, which hides the first content line.
        this.showTextView(this.serviceContentView1, isFamousInquiry(serviceData) ? "" : serviceData.desc);
        this.showTextView(this.serviceContentView2, serviceData.serviceTime);
        this.showTextView(this.serviceContentView3, serviceData.address);
    }

    /**
     * Empty or null text hides the view; otherwise the text goes through EmojiManager so
     * expression codes render, and the view is shown.
     */
    private void showTextView(final TextView textView, final String s) {
        if (!TextUtils.isEmpty(s)) {
            textView.setText(EmojiManager.getInstance().getExpressionString(textView.getContext(), s));
            textView.setVisibility(View.VISIBLE);
        }
        else {
            textView.setVisibility(View.GONE);
        }
    }

    private void setServiceStatusColor(ServiceDetail.ServiceData property) {
        setTextColor(serviceStatusView, property.statusColor, 0);
    }

    private void setPersonalDescColor(ServiceDetail.ServiceData property) {
        setTextColor(serviceContentView1, property.descColor, GarsavioDoctorApp.getInstance().getResources().getColor(R.color.A2));
    }

    /**
     * The fallback (the argument, or A4 when the argument is 0) is applied first, so a missing or
     * unparsable string still leaves a defined colour. A string overrides it only if it parses to
     * non-zero: "#FF0000" overrides, while "#00000000" parses to 0 and keeps the fallback.
     * Color.parseColor throws on malformed input; the catch prints the trace and the fallback
     * stays.
     */
    private void setTextColor(TextView textView, String text, int color) {
        try {
            int defaultColor = GarsavioDoctorApp.getInstance().getResources().getColor(R.color.A4);
            TextView tv = textView;
            int color2 = color;
            if (color == 0) {
                color2 = defaultColor;
            }
            tv.setTextColor(color2);
            if (!TextUtils.isEmpty(text)) {
                color = Color.parseColor(text);
            } else {
                color = 0;
            }
            if (color != 0) {
                textView.setTextColor(color);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
