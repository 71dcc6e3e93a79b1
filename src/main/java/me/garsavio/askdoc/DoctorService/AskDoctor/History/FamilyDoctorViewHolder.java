/*
 * Renders one ServiceCardData as a family-doctor card in the cell_history_family_doc_detail
 * layout, showing the image, name, title, clinic, hospital and remaining time. A card whose status
 * is vip_expired swaps the time for a buy area, whose button gets a FamilyDocClickListener.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.History;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.annotation.ViewBinding;

public class FamilyDoctorViewHolder extends G7ViewHolder<ServiceCardData> {
	@ViewBinding(idStr = "myservice_doctor_divider_line")
	protected View mTopDividerLine;
	@ViewBinding(idStr = "myservice_doc_image")
	protected RoundedImageView mDocImage;
	@ViewBinding(idStr = "doc_name")
	protected TextView mDocName;
	@ViewBinding(idStr = "doc_clinc")
	protected TextView mDocClinc;
	@ViewBinding(idStr = "doc_title")
	protected TextView mDocTitle;
	@ViewBinding(idStr = "doc_hospital")
	protected TextView mDocHospital;
	@ViewBinding(idStr = "doc_service_time")
	protected TextView mTimeLeft;
	@ViewBinding(idStr = "doc_service_tv_expired")
	protected TextView mExpired;
	@ViewBinding(idStr = "doc_service_buy_layout")
	protected View mBuyLayout;
	@ViewBinding(idStr = "doc_service_buy")
	protected TextView mBuy;

	@Override
	public int getViewLayout(ServiceCardData data) {
		return AppResourceIds.LayoutRes2.cell_history_family_doc_detail;
	}

	@Override
	protected void setData(Context context, ServiceCardData data) {
		// The divider is hidden only on the card flagged isFirstFamilyDoc.
		mTopDividerLine.setVisibility(data.isFirstFamilyDoc ? View.GONE : View.VISIBLE);
		// The default portrait is set before setImageURL so it is already configured when the load
		// starts.
		mDocImage.setDefaultResourceId(AppResourceIds.DrawableIds.default_doc_portrait);
		mDocImage.setImageURL(data.image, context);
		mDocName.setText(data.name);
		mDocTitle.setText(data.title);
		mDocClinc.setText(data.clinic);
		mDocHospital.setText(data.hospital);
		mTimeLeft.setText(data.timeLeft);

		// The constant is the receiver, so a null status falls to the else branch instead of
		// throwing.
		if ("vip_expired".equals(data.status)) {
			mTimeLeft.setVisibility(View.GONE);
			mBuyLayout.setVisibility(View.VISIBLE);
			// Fills the myservice_expired format string with the consult_set string.
			mExpired.setText(context.getString(AppResourceIds.StringRes2.myservice_expired, context.getString(AppResourceIds.StringRes2.consult_set)));
			mBuy.setOnClickListener(new FamilyDocClickListener(this, context, data));
		} else {
			mBuyLayout.setVisibility(View.GONE);
			mTimeLeft.setVisibility(View.VISIBLE);
			// Clearing the listener stops a view that was earlier bound to an expired card from
			// keeping its buy action.
			mBuy.setOnClickListener(null);
		}
	}
}
