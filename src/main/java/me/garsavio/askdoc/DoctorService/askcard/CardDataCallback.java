/*
 * Receives the card detail response for one card type and moves AskCardActivity from its loading
 * state to the loaded card. On success it stores the response in the activity field chosen by type
 * and checks that object's success flag. It then reveals the main layout, hides the loading view
 * and calls initListViews. A null result does nothing, so the loading view stays shown.
 */
package me.garsavio.askdoc.DoctorService.askcard;

import android.view.View;

import me.garsavio.askdoc.DoctorService.askcard.services.data.CheckInfo;
import me.garsavio.askdoc.DoctorService.askcard.services.data.DrugInfo;
import me.garsavio.askdoc.DoctorService.askcard.services.data.OperationInfo;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.network.NetworkOperation;

final class CardDataCallback implements NetworkOperation.OperationListener {

	final AskCardActivity activity;
	final String type;

	CardDataCallback(AskCardActivity activity, String type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public final void operationExecutedSuccess(
			NetworkOperation operation, NetworkOperation.OperationResult result) {
			// An unknown type skips the switch but still falls through to show the layout and
			// build the list.
			if (result != null) {
				switch (this.type) {
				case "drug":
					this.activity.mDrugInfo = (DrugInfo) result.getData();
					// A response with success false goes to loadingError, and the method returns
					// before the layout is revealed.
					if (!activity.mDrugInfo.success) {
						this.activity.loadingError();
						return;
					}
					break;
				case "check":
					this.activity.mCheckInfo = (CheckInfo) result.getData();
					if (!activity.mCheckInfo.success) {
						this.activity.loadingError();
						return;
					}
					break;
				case "operation":
					this.activity.mOperationInfo = (OperationInfo) result.getData();
					if (!activity.mOperationInfo.success) {
						this.activity.loadingError();
						return;
					}
					break;
				}
				// The info field is stored before this point because initListViews reads it to
				// build the fragment bundle and the help controls.
				this.activity.mLlMain.setVisibility(View.VISIBLE);
				this.activity.getLoadingFragment().hide();
				this.activity.initListViews();
			}
	}

	@Override
	public final void operationExecutedFailed(NetworkOperation operation, Exception ex) {
		// Shows the same toast and error state as loadingError.
		ToastHelper.getInstance(this.activity.mContext).showToast("加载数据失败");
		this.activity.getLoadingFragment().showError();
	}
}
