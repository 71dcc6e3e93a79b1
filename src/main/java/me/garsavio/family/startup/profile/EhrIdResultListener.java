/*
 * Handles the reply that supplies an EHR id. When the reply carries a usable id, it is stored on
 * the activity and the activity's commitInfo continues the submission; otherwise an error toast
 * appears.
 */
package me.garsavio.family.startup.profile;

import me.garsavio.model.network.NetworkOperation;

final class EhrIdResultListener implements NetworkOperation.OperationListener {
    final HealthConditionActivity activity;

    EhrIdResultListener(HealthConditionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation networkOperation, NetworkOperation.OperationResult operationResult) {
        // A null result or null data ends here silently, unlike the -1 case and the failure path,
        // which both show the toast.
        if (operationResult != null && operationResult.getData() != null) {
            HealthPersonalDetail data = (HealthPersonalDetail) operationResult.getData();
            // An id of -1 is treated as no id.
            if (data != null && data.mEhrId != -1) {
                this.activity.mEhr_ID = data.mEhrId;
                this.activity.commitInfo();
                return;
            }
            this.activity.showToast("获取ehr_id错误！");
        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation networkOperation, Exception exception) {
        this.activity.showToast("获取ehr_id错误！");
    }
}
