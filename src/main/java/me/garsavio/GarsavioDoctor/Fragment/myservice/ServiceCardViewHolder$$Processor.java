package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class ServiceCardViewHolder$$Processor<T extends ServiceCardViewHolder> extends GeneralProcessor<T> {

	public ServiceCardViewHolder$$Processor() {
	}

	@Override
	protected void bindViewsInternal(T target, View source) {
		((T) target).mPersonalDefaultLayout = getView(source, "myservice_doctor_detail_layout", ((T) target).mPersonalDefaultLayout);
		((T) target).mTopDivider = getView(source, "my_personal_card_top_divider", ((T) target).mTopDivider);
		((T) target).mTitleDes = (TextView) getView(source, "myservice_doctor_title", ((T) target).mTitleDes);
		((T) target).mDocImage = (RoundedImageView) getView(source, "myservice_doc_image", ((T) target).mDocImage);
		((T) target).mDocBadge = getView(source, "my_personal_doc_badge", ((T) target).mDocBadge);
		((T) target).mDocName = (TextView) getView(source, "doc_name", ((T) target).mDocName);
		((T) target).mDocClinc = (TextView) getView(source, "doc_clinc", ((T) target).mDocClinc);
		((T) target).mDocTitle = (TextView) getView(source, "doc_title", ((T) target).mDocTitle);
		((T) target).mPersonalTypeTv = (TextView) getView(source, "type_tag_tv", ((T) target).mPersonalTypeTv);
		((T) target).mDocHospital = (TextView) getView(source, "doc_hospital", ((T) target).mDocHospital);
		((T) target).mTimeLeft = (TextView) getView(source, "doc_service_time", ((T) target).mTimeLeft);
		((T) target).mOpen = getView(source, "doc_service_open", ((T) target).mOpen);
		((T) target).mTryPersonalTipInfo = getView(source, "doc_service_try_personal", ((T) target).mTryPersonalTipInfo);
		((T) target).mPersonalNoSelLayout = getView(source, "myservice_doctor_no_selected_layout", ((T) target).mPersonalNoSelLayout);
		((T) target).mServiceName = (TextView) getView(source, "myservice_name", ((T) target).mServiceName);
		((T) target).mMyServiceStatusLayout = (ViewGroup) getView(source, "myservice_status_layout", ((T) target).mMyServiceStatusLayout);
		((T) target).mMyServiceBadge = (ImageView) getView(source, "myservice_badge", ((T) target).mMyServiceBadge);
		((T) target).mMyServiceStatus = (TextView) getView(source, "myservice_status", ((T) target).mMyServiceStatus);
		((T) target).mMyServiceContent = (TextView) getView(source, "myservice_content", ((T) target).mMyServiceContent);
		((T) target).mGraphLayout = getView(source, "myservice_graph_layout", ((T) target).mGraphLayout);
		((T) target).mGraphDatetime = (TextView) getView(source, "myservice_graph_layout_datetime", ((T) target).mGraphDatetime);
		((T) target).mGraphClinc = (TextView) getView(source, "myservice_graph_layout_clinc", ((T) target).mGraphClinc);
		((T) target).mGraphTypeOrName = (TextView) getView(source, "myservice_graph_layout_type_or_name", ((T) target).mGraphTypeOrName);
		((T) target).mOthersExtraInfoDivider = getView(source, "myservice_graph_layout_extrainfo_divider", ((T) target).mOthersExtraInfoDivider);
		((T) target).mOthersExtraInfo = (TextView) getView(source, "myservice_graph_layout_extrainfo", ((T) target).mOthersExtraInfo);
		((T) target).mOthesLayout = getView(source, "myservice_others_layout", ((T) target).mOthesLayout);
		((T) target).mOthesTime = (TextView) getView(source, "myservice_othes_time", ((T) target).mOthesTime);
		((T) target).mOthesDoctorName = (TextView) getView(source, "myservice_othes_doctorname", ((T) target).mOthesDoctorName);
		((T) target).mOthesClinicName = (TextView) getView(source, "myservice_othes_clinic_name", ((T) target).mOthesClinicName);
		((T) target).mOthesAddress = (TextView) getView(source, "myservice_othes_address", ((T) target).mOthesAddress);
	}
}
