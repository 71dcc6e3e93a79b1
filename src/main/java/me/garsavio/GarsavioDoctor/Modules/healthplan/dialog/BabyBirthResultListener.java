/*
 * Handles the result of the baby-birth update started from SetBabyBirthDialogFragment. When the
 * server reports the update failed, its error message is shown as a toast. Network failures and
 * successful updates show nothing.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.dialog;

import me.garsavio.GarsavioDoctor.Modules.healthplan.networkoperations.SetBabyBirthResult;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperation.OperationListener;
import me.garsavio.model.network.NetworkOperation.OperationResult;

final class BabyBirthResultListener implements OperationListener {
    final SetBabyBirthDialogFragment fragment;

    BabyBirthResultListener(SetBabyBirthDialogFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public final void operationExecutedFailed(NetworkOperation operation, Exception error) {
    }

    public final void operationExecutedSuccess(NetworkOperation operation, OperationResult result) {
        // The operation's data is expected to be a SetBabyBirthResult; any other type throws
        // ClassCastException.
        SetBabyBirthResult r = (SetBabyBirthResult)result.getData();
        if(!r.isSucess) {
            ToastHelper.getInstance(this.fragment.getActivity()).showToast(r.errorMsg);
        }
    }
}
