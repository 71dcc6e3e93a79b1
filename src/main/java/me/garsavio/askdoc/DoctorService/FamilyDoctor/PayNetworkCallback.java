/*
 * Callback for FamilyDocPayActivity's payment info request. On success it stores the parsed
 * FamilyDocServicesInfo, builds the views, and then sets up the payment goods. On failure it looks
 * up the payment fragment, hides it, and shows the network-unavailable toast.
 */
package me.garsavio.askdoc.DoctorService.FamilyDoctor;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;
import me.garsavio.payment.CommonPaymentFragment;

final class PayNetworkCallback extends NetworkOperationListener {
    final FamilyDocPayActivity activity;

    PayNetworkCallback(FamilyDocPayActivity familyDocPayActivity, Context context) {
        super(context);
        this.activity = familyDocPayActivity;
    }

    @Override // me.garsavio.model.network.NetworkOperation.OperationListener
    public final void operationExecutedSuccess(NetworkOperation networkOperation, NetworkOperation.OperationResult operationResult) {
        this.activity.mDoctorDetail = (FamilyDocPayActivity.FamilyDocServicesInfo) operationResult.getData();
        // initViews must come first. It checks the first price button, whose tag supplies the
        // price that initPaymentGoods reads.
        this.activity.initViews();
        this.activity.initPaymentGoods();
    }

    @Override // me.garsavio.model.network.NetworkOperation.OperationListener
    public final void operationExecutedFailed(NetworkOperation networkOperation, Exception exc) {
        FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
        // The fragment is looked up here because mPaymentFragment is only assigned in
        // initPaymentGoods, which never runs on this path.
        this.activity.mPaymentFragment = (CommonPaymentFragment) supportFragmentManager
                .findFragmentById(AppResourceIds.IdRes2.family_doc_fragment_pay);
        this.activity.mPaymentFragment.hide();
        this.activity.showToast(AppResourceIds.StringRes2.network_not_available);
    }
}
