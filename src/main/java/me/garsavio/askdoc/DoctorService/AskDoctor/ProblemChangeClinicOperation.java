/*
 * Builds the POST request that changes a problem's clinic. The path carries the problem id, and
 * the body carries the action plus, for a confirm, the target clinic number. The reply is parsed
 * into ResetClinicResult, and the three constants are the action values callers pass in.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.SimpleNetResult;
import me.garsavio.model.network.weboperations.PostOperation;

public final class ProblemChangeClinicOperation extends PostOperation {

	public static class ResetClinicResult extends SimpleNetResult {

		/**
		 * Filled from the reply's no_second_clinic_clinic_no_list key.
		 */
		@JSONDict(key = { "no_second_clinic_clinic_no_list" })
		public ArrayList<String> clinic_no_list;
	}

	public static final String CHANGE_ABORT = "change_abort";
	public static final String CHANGE_CONFIRM = "change_confirm";
	public static final String CHANGE_START = "change_start";

	private String mAction;
	private String mProblemId;
	private String mToClinicNO;

	public ProblemChangeClinicOperation(String problemId, String action, String toClinicNO,
			NetworkOperation.OperationListener listener) {
		super(listener);

		this.mProblemId = problemId;
		this.mAction = action;
		this.mToClinicNO = toClinicNO;
	}

	@Override
	public final String buildUrlQuery() {
		// A null problem id is formatted as the text null inside the path.
		return String.format("/api/problem/%s/user_change_clinic", mProblemId);
	}

	@Override
	protected final String[] getPostData() {
		// The body is a flat array of alternating keys and values. CHANGE_CONFIRM with clinic 7
		// gives action, change_confirm, to_clinic_no, 7; any other action sends only the first
		// pair.
		ArrayList<String> list = new ArrayList<String>();
		list.add("action");
		list.add(mAction);
		if (CHANGE_CONFIRM.equals(mAction)) {
			list.add("to_clinic_no");
			list.add(mToClinicNO);
		}
		return list.toArray(new String[] {});
	}

	@Override
	protected final JSONableObject prepareResultObject() {
		return new ResetClinicResult();
	}

}
