/*
 * Receives the medical history response and chooses which view the history activity renders.
 */
package me.garsavio.ehr.emr;

import android.content.Context;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class MedicalHistoryCallback extends NetworkOperationListener {

	final EHRHistoryDetailActivity historyActivity;
	
	MedicalHistoryCallback(EHRHistoryDetailActivity activity, Context context) {
		super(context);
		this.historyActivity = activity;
	}
	
	@Override
	public final void operationExecutedSuccess(NetworkOperation operation,
			NetworkOperation.OperationResult result) {
		// The base listener's success handling runs first, and only then is the result rendered.
		super.operationExecutedSuccess(operation, result);
		
		// The cast holds because MedicalHistoryRequest prepares a MedicalHistory as its result
		// object.
		MedicalHistory mh = (MedicalHistory) result.getData();
		if (mh.isEmpty()) {
			historyActivity.renderEmptyView();
		} else {
			historyActivity.renderMedicalHistoryView(mh);
		}
	}

}
