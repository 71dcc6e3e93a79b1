/*
 * Handles the server reply to creating a profile, where a new id means success and -1 or any
 * failure shows an error toast. On success it stores the id on the record, saves it locally, makes
 * it the account default, then navigates or broadcasts and finishes with RESULT_OK.
 */
package me.garsavio.ehr.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.ehr.EHRMainActivity;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class CreateProfileCallback extends NetworkOperationListener {
    final EHRCreateProfileActivity activity;
    final ProfileRecord record;

    CreateProfileCallback(EHRCreateProfileActivity eHRCreateProfileActivity, Context context, ProfileRecord profileRecord) {
        super(context);
        this.activity = eHRCreateProfileActivity;
        this.record = profileRecord;
    }

    @Override // me.garsavio.model.network.NetworkOperationListener
    public final void operationExecutedSuccess(NetworkOperation networkOperation, NetworkOperation.OperationResult operationResult) {
        // The reply data is the new profile id as an Integer. A value of -1 means nothing was
        // created, and it goes to the failure path with a null exception.
        int intValue = ((Integer) operationResult.getData()).intValue();
        if (intValue == -1) {
            operationExecutedFailed(networkOperation, null);
            return;
        }
        this.activity.showToast("档案创建成功");
        // The id is set before saveBasic so that the record is saved under the id the server
        // assigned.
        this.record.member = intValue;
        this.record.saveBasic();
        UserAccount.getUser(this.activity.getApplicationContext()).setDefaultEHRID(intValue);
        // isFromVertical chooses between NV.o with EHRMainActivity and a local ACTION_CREATE_EHR
        // broadcast. Both branches end with the same setResult and finish.
        if (!this.activity.isFromVertical) {
            NV.o(this.activity, EHRMainActivity.class);
        } else {
            LocalBroadcastManager.getInstance(this.activity).sendBroadcast(new Intent("me.garsavio.GarsavioIntent.ACTION_CREATE_EHR"));
        }
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }

    @Override // me.garsavio.model.network.NetworkOperationListener
    public final void operationExecutedFailed(NetworkOperation networkOperation, Exception exc) {
        this.activity.showToast("没网啦");
    }
}
