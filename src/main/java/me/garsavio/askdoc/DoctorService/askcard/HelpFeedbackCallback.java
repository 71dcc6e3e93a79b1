/*
 * Handles the reply to a help feedback request. On a successful reply it shows a confirmation
 * toast when the response's success flag is set. It then applies the server's can_feedback to both
 * help containers, even when success is false. On failure it only shows a toast, so clickability
 * stays as it was.
 */
package me.garsavio.askdoc.DoctorService.askcard;

import me.garsavio.askdoc.DoctorService.askcard.services.data.HelpInfo;
import me.garsavio.model.network.NetworkOperation;

final class HelpFeedbackCallback implements
		NetworkOperation.OperationListener {
	final AskCardActivity activity;

	HelpFeedbackCallback(AskCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void operationExecutedSuccess(NetworkOperation currentOperation,
                                               NetworkOperation.OperationResult operationResult) {
		HelpInfo info = (HelpInfo) operationResult.getData();
		if (info.success) {
			this.activity.showToast("反馈成功");
		}
		this.activity.mLlHelpNoContainer.setClickable(info.can_feedback);
		this.activity.mLlHelpYesContainer.setClickable(info.can_feedback);
	}

	@Override
	public final void operationExecutedFailed(NetworkOperation currentOperation,
                                              Exception exception) {
		this.activity.showToast("反馈失败");
	}
}
