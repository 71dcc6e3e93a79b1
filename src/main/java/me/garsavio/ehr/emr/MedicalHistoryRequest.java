/*
 * GET request for one record's medical history. The record id is appended to the path, and the
 * parsed result is a MedicalHistory.
 */
package me.garsavio.ehr.emr;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class MedicalHistoryRequest extends GetOperation {

	private int mEHRId;
	
	public MedicalHistoryRequest(int ehrId, NetworkOperation.OperationListener listener) {
		super(listener);
		mEHRId = ehrId;
	}

	@Override
	public final String buildUrlQuery() {
		// For example, an ehrId of 42 gives "/ehr/emr/medical_history/detail/?ehr_id=42".
		return "/ehr/emr/medical_history/detail/?ehr_id=" + mEHRId;
	}

	@Override
	protected final JSONableObject prepareResultObject() {
		return new MedicalHistory();
	}

}
