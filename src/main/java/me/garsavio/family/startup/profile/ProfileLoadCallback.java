/*
 * Ends the profile load of the health-condition screen by dismissing its progress dialog on both
 * outcomes. On success it refreshes the condition views when a record exists.
 */
package me.garsavio.family.startup.profile;

import android.content.Context;

import me.garsavio.ehr.profile.ProfileManager;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class ProfileLoadCallback extends NetworkOperationListener {
    final HealthConditionActivity activity;

    ProfileLoadCallback(HealthConditionActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception e) {
        this.activity.dismissProgressDialog();
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        this.activity.dismissProgressDialog();
        // The record is taken from the ProfileManager singleton, not from the result parameter. A
        // null record leaves the views untouched.
        this.activity.mProfileRecord = ProfileManager.getInstance().getProfileRecord();
        if (this.activity.mProfileRecord != null) {
            this.activity.setConditionViews();
        }
    }
}
