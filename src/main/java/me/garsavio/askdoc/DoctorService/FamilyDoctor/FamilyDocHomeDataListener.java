/*
 * Network callback that stores the loaded PersonalDocTypeInfo on the home activity. It refreshes
 * the activity's views only when mDoctorDetail is also present. A null result or null data goes to
 * operationExecutedFailed, which has an empty body.
 */
package me.garsavio.askdoc.DoctorService.FamilyDoctor;

import me.garsavio.docservice.model.doctor.personal.PersonalDocTypeInfo;
import me.garsavio.model.network.NetworkOperation;

final class FamilyDocHomeDataListener implements NetworkOperation.OperationListener {
    final FamilyDocHomeActivity activity;

    FamilyDocHomeDataListener(FamilyDocHomeActivity familyDocHomeActivity) {
        this.activity = familyDocHomeActivity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation networkOperation, NetworkOperation.OperationResult operationResult) {
        if (operationResult != null && operationResult.getData() != null) {
            this.activity.mPDTypeInfo = (PersonalDocTypeInfo) operationResult.getData();
            // While mDoctorDetail is still null, only mPDTypeInfo is stored and the views are left
            // as they are.
            if (this.activity.mDoctorDetail != null) {
                this.activity.refreshViews();
                return;
            }
            return;
        }
        operationExecutedFailed(networkOperation, null);
    }

    @Override // me.garsavio.model.network.NetworkOperation.OperationListener
    public final void operationExecutedFailed(NetworkOperation networkOperation, Exception exc) {
    }
}
