/*
 * Progress hooks for the assistant load that AssistantClickListener starts. They show the
 * activity's progress dialog with the loading text when the operation starts and dismiss it when
 * the operation ends. The activity is reached through the click listener.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.model.network.WebOperationCallback;

final class QaAssistantCallback implements WebOperationCallback {
    final AssistantClickListener clickListener;

    QaAssistantCallback(AssistantClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override // me.garsavio.model.network.WebOperationCallback
    public final void onWebOperationStart() {
        this.clickListener.activity.showProgressDialog(this.clickListener.activity.getString(AppResourceIds.StringIds.loading));
    }

    @Override // me.garsavio.model.network.WebOperationCallback
    public final void onWebOperationEnd() {
        this.clickListener.activity.dismissProgressDialog();
    }
}
