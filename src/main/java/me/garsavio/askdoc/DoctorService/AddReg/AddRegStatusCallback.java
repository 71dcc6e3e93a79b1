/*
 * Stores the fetched registration detail on AddRegStatusActivity and re-renders that activity from
 * it.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import android.content.Context;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class AddRegStatusCallback extends NetworkOperationListener {
    final AddRegStatusActivity activity;

    AddRegStatusCallback(AddRegStatusActivity addRegStatusActivity, Context context) {
        super(context);
        this.activity = addRegStatusActivity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        // Set before renderView, so click handlers that read activity.detail, such as the SMS
        // listener, see the object that was rendered.
        this.activity.detail = (AddRegDetail) result.getData();
        this.activity.renderView(this.activity.detail);
    }
}
