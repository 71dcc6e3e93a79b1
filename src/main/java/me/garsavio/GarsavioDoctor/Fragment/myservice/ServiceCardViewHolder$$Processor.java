/*
 * Fills every view field of a ServiceCardViewHolder from a source view by looking each one up
 * through getView with its string id name, casting the result where the field's declared type is
 * narrower than View. Each id string matches the idStr in that field's @ViewBinding annotation,
 * and the field's current value is passed as the third argument. The views for both card layouts,
 * doctor and other services, are assigned in the same call.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

/**
 * The type parameter lets this processor serve ServiceCardViewHolder subclasses, since it writes
 * only fields declared on ServiceCardViewHolder.
 */
public class ServiceCardViewHolder$$Processor<T extends ServiceCardViewHolder> extends GeneralProcessor<T> {

	public ServiceCardViewHolder$$Processor() {
	}

	@Override
	protected void bindViewsInternal(T target, View source) {
		// Views used by setDoctorData come first, in a different order from the field
		// declarations; the order has no effect because each assignment stands alone.
		target.mPersonalDefaultLayout = getView(source, "myservice_doctor_detail_layout", target.mPersonalDefaultLayout);
		target.mTopDivider = getView(source, "my_personal_card_top_divider", target.mTopDivider);
		target.mTitleDes = (TextView) getView(source, "myservice_doctor_title", target.mTitleDes);
		target.mDocImage = (RoundedImageView) getView(source, "myservice_doc_image", target.mDocImage);
		target.mDocBadge = getView(source, "my_personal_doc_badge", target.mDocBadge);
		target.mDocName = (TextView) getView(source, "doc_name", target.mDocName);
		target.mDocClinc = (TextView) getView(source, "doc_clinc", target.mDocClinc);
		target.mDocTitle = (TextView) getView(source, "doc_title", target.mDocTitle);
		target.mPersonalTypeTv = (TextView) getView(source, "type_tag_tv", target.mPersonalTypeTv);
		target.mDocHospital = (TextView) getView(source, "doc_hospital", target.mDocHospital);
		target.mTimeLeft = (TextView) getView(source, "doc_service_time", target.mTimeLeft);
		target.mOpen = getView(source, "doc_service_open", target.mOpen);
		target.mTryPersonalTipInfo = getView(source, "doc_service_try_personal", target.mTryPersonalTipInfo);
		target.mPersonalNoSelLayout = getView(source, "myservice_doctor_no_selected_layout", target.mPersonalNoSelLayout);
		// Views used by setNormalData start here: the shared name, badge, status and content rows,
		// then the graph rows, then the others rows.
		target.mServiceName = (TextView) getView(source, "myservice_name", target.mServiceName);
		// Each cast must match the declared field type; if the looked-up view is of another class
		// the cast throws ClassCastException.
		target.mMyServiceStatusLayout = (ViewGroup) getView(source, "myservice_status_layout", target.mMyServiceStatusLayout);
		target.mMyServiceBadge = (ImageView) getView(source, "myservice_badge", target.mMyServiceBadge);
		target.mMyServiceStatus = (TextView) getView(source, "myservice_status", target.mMyServiceStatus);
		target.mMyServiceContent = (TextView) getView(source, "myservice_content", target.mMyServiceContent);
		target.mGraphLayout = getView(source, "myservice_graph_layout", target.mGraphLayout);
		target.mGraphDatetime = (TextView) getView(source, "myservice_graph_layout_datetime", target.mGraphDatetime);
		target.mGraphClinc = (TextView) getView(source, "myservice_graph_layout_clinc", target.mGraphClinc);
		target.mGraphTypeOrName = (TextView) getView(source, "myservice_graph_layout_type_or_name", target.mGraphTypeOrName);
		target.mOthersExtraInfoDivider = getView(source, "myservice_graph_layout_extrainfo_divider", target.mOthersExtraInfoDivider);
		target.mOthersExtraInfo = (TextView) getView(source, "myservice_graph_layout_extrainfo", target.mOthersExtraInfo);
		target.mOthesLayout = getView(source, "myservice_others_layout", target.mOthesLayout);
		target.mOthesTime = (TextView) getView(source, "myservice_othes_time", target.mOthesTime);
		target.mOthesDoctorName = (TextView) getView(source, "myservice_othes_doctorname", target.mOthesDoctorName);
		target.mOthesClinicName = (TextView) getView(source, "myservice_othes_clinic_name", target.mOthesClinicName);
		target.mOthesAddress = (TextView) getView(source, "myservice_othes_address", target.mOthesAddress);
	}
}
