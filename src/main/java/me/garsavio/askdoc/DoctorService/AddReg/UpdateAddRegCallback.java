/*
 * After a registration update succeeds, shows the update-success toast, sets RESULT_OK and
 * finishes AddRegEditInfoActivity, without reading the reply body.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import android.app.Activity;
import android.content.Context;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class UpdateAddRegCallback extends NetworkOperationListener {
    final AddRegEditInfoActivity activity;

    UpdateAddRegCallback(AddRegEditInfoActivity addRegEditInfoActivity, Context context) {
        super(context);
        this.activity = addRegEditInfoActivity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation op, NetworkOperation.OperationResult result) {
        this.activity.showToast(AppResourceIds.StringRes2.update_success);
        // Set before finish, so the caller that receives the activity result sees RESULT_OK.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
