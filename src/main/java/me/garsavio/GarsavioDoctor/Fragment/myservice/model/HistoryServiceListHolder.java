/*
 * Fills one row of the service-history list from a ServiceDetail.ServiceData record, in the single
 * row layout from getViewLayout. setData sets the spacing above the row, the status, price and
 * assessment, a repeat-service button, the description and the doctor block, and hides optional
 * texts through showTextView when they are empty. The repeat-service button gets a new
 * DoctorHomeClickListener on every bind, built from this holder, the context and the current
 * record.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice.model;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.emoji.EmojiManager;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7anno.annotation.ViewBinding;

public class HistoryServiceListHolder extends G7ViewHolder<ServiceDetail.ServiceData>
{
    @ViewBinding(idStr = "service_create_time")
    protected TextView createTimeView;

    @ViewBinding(idStr = "doctor_avatar")
    protected RoundedImageView doctorAvatarView;

    @ViewBinding(idStr = "doctor_info1")
    protected TextView doctorInfoView1;

    @ViewBinding(idStr = "doctor_info2")
    protected TextView doctorInfoView2;

    @ViewBinding(idStr = "doctor_info3")
    protected TextView doctorInfoView3;

    @ViewBinding(idStr = "service_top_divider")
    protected View mServiceTopDivider;

    @ViewBinding(idStr = "service_assess")
    protected TextView serviceAssessView;

    @ViewBinding(idStr = "service_content1")
    protected TextView serviceContentView1;

    @ViewBinding(idStr = "service_content2")
    protected TextView serviceContentView2;

    @ViewBinding(idStr = "service_content3")
    protected TextView serviceContentView3;

    @ViewBinding(idStr = "service_info_other")
    protected TextView serviceInfoOtherView;

    @ViewBinding(idStr = "service_price")
    protected TextView servicePriceView;

    @ViewBinding(idStr = "service_space_holder")
    protected View serviceSpaceHolder;

    @ViewBinding(idStr = "service_status")
    protected TextView serviceStatusView;

    @ViewBinding(idStr = "service_type")
    protected TextView serviceTypeView;

    @ViewBinding(idStr = "service_again")
    protected TextView serviceagainView;

    @Override
    public int getViewLayout(final ServiceDetail.ServiceData serviceData) {
        return R.layout.cell_history_service_list_item;
    }

    @Override
    protected void setData(final Context context, final ServiceDetail.ServiceData serviceData) {
        // Rows without data or without doctor info return before touching any view, so those views
        // keep whatever they last showed.
        if (serviceData == null || serviceData.doctorInfo == null) {
            return;
        }
        boolean isHistoryLisrFirst = serviceData.isHistoryLisrFirst;
        // spaceVisible is not used for the spacer; it starts as VISIBLE and later decides whether
        // the repeat-service button shows.
        int spaceVisible = View.VISIBLE;
        // On the first row of the history list, the spacer and top divider are both hidden. Every
        // other row shows them.
        this.serviceSpaceHolder.setVisibility((isHistoryLisrFirst ? View.GONE : View.VISIBLE));
        final View mServiceTopDivider = this.mServiceTopDivider;
        int dividerVisible;
        if (serviceData.isHistoryLisrFirst) {
            dividerVisible = View.GONE;
        }
        else {
            dividerVisible = View.VISIBLE;
        }
        mServiceTopDivider.setVisibility(dividerVisible);
        this.createTimeView.setText(serviceData.createdTime);
        this.serviceStatusView.setText(serviceData.statusText);
        this.showTextView(this.serviceAssessView, serviceData.assess);
        this.showTextView(this.servicePriceView, serviceData.priceText);
        final TextView serviceagainView = this.serviceagainView;
        // The repeat-service button shows only when serviceAgain is true.
        if (!serviceData.serviceAgain) {
            spaceVisible = View.GONE;
        }
        serviceagainView.setVisibility(spaceVisible);
        // A new listener is set on each bind, so a reused row acts on the record it now shows.
        this.serviceagainView.setOnClickListener(new DoctorHomeClickListener(this, context, serviceData));
        // The description is always set, even when empty, and its view is not hidden here, unlike
        // the two content lines below.
        final SpannableString expressionString = EmojiManager.getInstance().getExpressionString(context, serviceData.desc);
        this.serviceContentView1.setText(expressionString);
        this.showTextView(this.serviceContentView2, serviceData.serviceTime);
        this.showTextView(this.serviceContentView3, serviceData.address);
        // The default portrait is registered before a URL load and also set directly when there is
        // no URL, so a row without an image shows the default.
        this.doctorAvatarView.setDefaultResourceId(R.drawable.default_doc_portrait);
        if (!TextUtils.isEmpty(serviceData.doctorInfo.image)) {
            this.doctorAvatarView.setImageURL(serviceData.doctorInfo.image, context);
        }
        else {
            this.doctorAvatarView.setImageResource(R.drawable.default_doc_portrait);
        }
        // Only rows with a doctor id get a 0.5dp avatar border, converted to pixels for the screen
        // density.
        if (TextUtils.isEmpty(serviceData.doctorInfo.id)) {
            this.doctorAvatarView.setBorderWidth(0);
        }
        else {
            this.doctorAvatarView.setBorderWidth(AppUtils.dpToPx(context, 0.5f));
        }
        this.doctorInfoView1.setText(serviceData.doctorInfo.name);
        this.showTextView(this.doctorInfoView2, serviceData.doctorInfo.clinic);
        // Only the four doctor-based types show the hospital line, and it is still hidden when the
        // hospital text is empty.
        if ("personal_doctor".equals(serviceData.serviceType) || "family_doctor_trial".equals(serviceData.serviceType) || "hospital_guide".equals(serviceData.serviceType) || "family_doctor".equals(serviceData.serviceType)) {
            this.showTextView(this.doctorInfoView3, serviceData.doctorInfo.hospital);
        }
        else {
            this.doctorInfoView3.setVisibility(View.GONE);
        }
        this.serviceTypeView.setText(serviceData.serviceTypeText);
        // The subtype text has its own line here instead of sharing doctorInfoView3.
        this.showTextView(this.serviceInfoOtherView, serviceData.serviceSubTypeText);
    }

    /**
     * Empty or null text hides the view; unlike the current-services holder, the text is set as it
     * is, with no emoji conversion.
     */
    private void showTextView(final TextView textView, final String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
        else {
            textView.setVisibility(View.GONE);
        }
    }
}
