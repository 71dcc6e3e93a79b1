/*
 * Sends an HTTP DELETE for one doctor's paid record, with the doctor id in the path and no body.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice.model;

import me.garsavio.g7network.HttpMethod;
import me.garsavio.model.network.NetworkOperation;

/**
 * 删除我的医生记录的api
 * API: /api/v7/doctor/{doctor_id}/paid_record
 */
public final class DeleteDoctorRecordRequest extends NetworkOperation {

	/**
	 * The id goes into the path unchanged through %s; a null id would put the literal text null
	 * into the URL.
	 */
	private String mDocId;

	public DeleteDoctorRecordRequest(String docId) {
		mDocId = docId;
	}
	
	@Override
	public final HttpMethod getMethod() {
		return HttpMethod.DELETE;
	}

	@Override
	public final String buildUrlQuery() {
		// 删除请求的URL
		return String.format("/api/v7/doctor/%s/paid_record", mDocId);
	}

	@Override
	protected final String[] getPostData() {
		return null;
	}
	
}
