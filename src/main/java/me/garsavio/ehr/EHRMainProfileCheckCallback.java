/*
 * Success callback for a profile check. It ignores the operation result and reloads the record for
 * mEhrId from ProfileManager into the activity.
 */
package me.garsavio.ehr;

import android.content.Context;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.ehr.profile.EHRNoProfileActivity;
import me.garsavio.ehr.profile.ProfileManager;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class EHRMainProfileCheckCallback extends NetworkOperationListener
{
    final EHRMainActivity activity;
    
    EHRMainProfileCheckCallback(final EHRMainActivity activity, final Context context) {
        super(context);
        this.activity = activity;
    }
    
    @Override
    public final void operationExecutedSuccess(final NetworkOperation networkOperation, final NetworkOperation.OperationResult operationResult) {
        this.activity.mProfileRecord = ProfileManager.getInstance().getProfileRecordById(this.activity.mEhrId);
        // With no record, the activity hands over to EHRNoProfileActivity and finishes. The return
        // keeps initView from running on a finishing activity with a null mProfileRecord.
        if (this.activity.mProfileRecord == null) {
            NV.o(this.activity, EHRNoProfileActivity.class);
            this.activity.finish();
            return;
        }
        // Reached only when a record exists, so initView can rely on mProfileRecord being set.
        this.activity.initView();
    }
}
