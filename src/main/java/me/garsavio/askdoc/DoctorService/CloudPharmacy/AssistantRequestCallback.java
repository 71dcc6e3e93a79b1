/*
 * Shows the cart activity's progress dialog with the loading string when the assistant request
 * starts, and dismisses it when the request ends. It reaches the activity through the click
 * listener that created it.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.model.network.WebOperationCallback;

final class AssistantRequestCallback implements WebOperationCallback {
    final AssistantClickListener2 parent;

    AssistantRequestCallback(AssistantClickListener2 p) {
        this.parent = p;
    }

    @Override
    public final void onWebOperationStart() {
        this.parent.activity.showProgressDialog(this.parent.activity.getString(AppResourceIds.string.loading));
    }

    @Override
    public final void onWebOperationEnd() {
        this.parent.activity.dismissProgressDialog();
    }
}
