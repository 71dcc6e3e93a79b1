/*
 * Binds a HospGuideData record to a doctor service card row, reusing the layout fields of
 * MyserviceDoctorViewHolder. The record's status picks what the row shows. For status o, the
 * time-left text is hidden and the buy area is shown with a HospGuideBuyClickListener. For the
 * other statuses, the time-left text is shown and the buy area is hidden.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.History;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.HospitalGuide.data.HospGuideData;

public class HospGuideHistoryViewHolder extends MyserviceDoctorViewHolder<HospGuideData> {
    @Override
    protected void setData(Context context, HospGuideData hospGuideData) {
        // Stays VISIBLE for the buy area only when status is o; set to GONE otherwise.
        int buyVisibility = View.VISIBLE;
        // The base binding runs first, so every visibility and text set below overrides it.
        super.setData(context, hospGuideData);
        // The personal doctor type tag never applies to hospital guide cards.
        this.mPersonalTypeLayout.setVisibility(View.GONE);
        // The first card has no top divider; every later card shows one.
        this.mTopDividerLine.setVisibility(hospGuideData.mIsFirst ? View.GONE : View.VISIBLE);
        // INVISIBLE rather than GONE keeps the badge's space, so rows line up whether or not a
        // badge is shown.
        this.mDocBadge.setVisibility(hospGuideData.badge ? View.VISIBLE : View.INVISIBLE);
        // The placeholder is set before any URL, so a record with an empty mDocImage still shows
        // the default portrait.
        this.mDocImage.setDefaultResourceId(AppResourceIds.DrawableIds.default_doc_portrait);
        if (!TextUtils.isEmpty(hospGuideData.mDocImage)) {
            this.mDocImage.setImageURL(hospGuideData.mDocImage, context);
        }
        this.mDocName.setText(hospGuideData.mDocName);
        this.mDocTitle.setText(hospGuideData.mDocTitle);
        this.mDocClinc.setText(hospGuideData.mClinic);
        this.mDocHospital.setText(hospGuideData.mHospital);
        this.mTimeLeft.setVisibility("o".equals(hospGuideData.mStatus) ? View.GONE : View.VISIBLE);
        if (!"o".equals(hospGuideData.mStatus)) {
            buyVisibility = View.GONE;
        }
        this.mBuyLayout.setVisibility(buyVisibility);
        // Status text mapping: p and r show fixed texts, c shows the server-supplied mTimeInfo,
        // and o sets the expired label and the buy handler. Any other status leaves mTimeLeft's
        // text unchanged here.
        if ("p".equals(hospGuideData.mStatus)) {
            this.mTimeLeft.setText("待确认");
        } else if ("c".equals(hospGuideData.mStatus)) {
            this.mTimeLeft.setText(hospGuideData.mTimeInfo);
        } else if ("r".equals(hospGuideData.mStatus)) {
            this.mTimeLeft.setText("已退款");
        } else if ("o".equals(hospGuideData.mStatus)) {
            this.mExpired.setText("已过期");
            this.mBuy.setOnClickListener(new HospGuideBuyClickListener(this, context, hospGuideData));
        }
    }
}
