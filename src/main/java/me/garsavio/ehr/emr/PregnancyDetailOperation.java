/*
 * GET request for a record's pregnancy, growth, feeding and vaccination history, parsed into a
 * PregnancyHistory.
 */
package me.garsavio.ehr.emr;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class PregnancyDetailOperation extends GetOperation {

	private int mEhrId;
	
	public PregnancyDetailOperation(int ehrId, NetworkOperation.OperationListener listener) {
		super(listener);
		mEhrId = ehrId;
	}

	@Override
	public final String buildUrlQuery() {
		// The %s formats the int as decimal, so an id of 7 gives
		// "/ehr/v2/ehr_pregnancy_history/?ehr_id=7".
		return String.format("/ehr/v2/ehr_pregnancy_history/?ehr_id=%s", mEhrId);
	}

	@Override
	protected final JSONableObject prepareResultObject() {
		return new PregnancyHistory();
	}

}
