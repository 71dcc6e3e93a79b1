/*
 * Binds a ServiceCardData to a personal doctor service card row. The card's status and type choose
 * which layout parts show. setData sets the common fields and the expired or active state, then
 * calls initPersonalTag for cards that already have a doctor. It ends with initPersonalOpen, which
 * may override the time-left visibility set earlier.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.History;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import me.garsavio.askdoc.AppResourceIds;

public class PersonalDocHistoryViewHolder extends MyserviceDoctorViewHolder<ServiceCardData> {
    @Override
    protected void setData(Context context, ServiceCardData serviceCardData) {
        super.setData(context, serviceCardData);
        // The first card has no top divider; later cards show one.
        this.mTopDividerLine.setVisibility(serviceCardData.isFirstPersonalDoc ? View.GONE : View.VISIBLE);
        this.mDocBadge.setVisibility(serviceCardData.badge ? View.VISIBLE : View.INVISIBLE);
        // The placeholder and image URL are set only when an image exists. For an empty image,
        // mDocImage keeps whatever the base binding left.
        if (!TextUtils.isEmpty(serviceCardData.image)) {
            this.mDocImage.setDefaultResourceId(AppResourceIds.DrawableIds.default_doc_portrait);
            this.mDocImage.setImageURL(serviceCardData.image, context);
        }
        this.mDocName.setText(serviceCardData.name);
        this.mDocTitle.setText(serviceCardData.title);
        this.mDocClinc.setText(serviceCardData.clinic);
        this.mDocHospital.setText(serviceCardData.hospital);
        this.mTimeLeft.setText(serviceCardData.timeLeft);
        // Expired VIP cards swap the time-left text for the buy area. The expired label is a
        // formatted string resource with the personal service title filled in.
        if ("vip_expired".equals(serviceCardData.status)) {
            this.mTimeLeft.setVisibility(View.GONE);
            this.mBuyLayout.setVisibility(View.VISIBLE);
            this.mExpired.setText(context.getString(AppResourceIds.StringRes2.myservice_expired, context.getString(AppResourceIds.StringRes2.myservice_personal_title)));
            this.mBuy.setOnClickListener(new PersonalDocBuyClickListener(this, serviceCardData, context));
        } else {
            this.mBuyLayout.setVisibility(View.GONE);
            this.mTimeLeft.setVisibility(View.VISIBLE);
            // Clears any buy listener set when an earlier expired card was bound to this holder.
            this.mBuy.setOnClickListener(null);
        }
        // Cards still waiting for a doctor choice show the no-selection layout instead of the
        // default one. Their type tag is then left untouched.
        if ("to_select_doctor".equals(serviceCardData.status)) {
            this.mPersonalDefaultLayout.setVisibility(View.GONE);
            this.mPersonalNoSelLayout.setVisibility(View.VISIBLE);
        } else {
            this.mPersonalDefaultLayout.setVisibility(View.VISIBLE);
            this.mPersonalNoSelLayout.setVisibility(View.GONE);
            initPersonalTag(serviceCardData);
        }
        // This runs last because it can hide mTimeLeft after the branches above have shown it.
        initPersonalOpen(serviceCardData);
    }

    private void initPersonalOpen(ServiceCardData serviceCardData) {
        // The open control shows only for status to_create_record with a non-quanke vertical type.
        // For example, to_create_record with quanke hides it, and so does vip_expired with any
        // type.
        if (!"to_create_record".equals(serviceCardData.status) || "quanke".equals(serviceCardData.verticalType)) {
            this.mOpen.setVisibility(View.GONE);
            return;
        }
        this.mOpen.setVisibility(View.VISIBLE);
        // mTimeLeft is hidden so the open control takes its place.
        this.mTimeLeft.setVisibility(View.GONE);
    }

    private void initPersonalTag(ServiceCardData serviceCardData) {
        // The type tag shows only for type personal_doctor, with verticalTypeText as its label;
        // other types hide it.
        if ("personal_doctor".equals(serviceCardData.type)) {
            this.mPersonalTypeLayout.setVisibility(View.VISIBLE);
            this.mPersonalTypeTv.setText(serviceCardData.verticalTypeText);
            return;
        }
        this.mPersonalTypeLayout.setVisibility(View.GONE);
    }
}
