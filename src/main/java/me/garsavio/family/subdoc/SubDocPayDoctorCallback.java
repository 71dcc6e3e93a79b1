/*
 * Handles the result of the doctor payment-data request for SubDocPayActivity by writing the
 * doctor name, service list and chosen service straight into the activity's fields. On success it
 * picks the first service. If a service is available, it builds the views and payment goods;
 * otherwise it disables paying. On failure it hides the payment fragment and shows a network
 * toast.
 */
package me.garsavio.family.subdoc;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import me.garsavio.family.AppResourceIds.IdRes2;
import me.garsavio.family.AppResourceIds.StringRes2;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperation.OperationResult;
import me.garsavio.model.network.NetworkOperationListener;
import me.garsavio.payment.CommonPaymentFragment;

final class SubDocPayDoctorCallback extends NetworkOperationListener {
    final SubDocPayActivity activity;

    SubDocPayDoctorCallback(SubDocPayActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, OperationResult result) {
        // A null payload leaves the activity's earlier doctor name and service list as they were.
        SubDocPayActivity.SubDocPayData data = (SubDocPayActivity.SubDocPayData)result.getData();
        if(data != null) {
            this.activity.mDocName = data.doctorName;
            this.activity.mSubDocServiceList = data.subDocServiceList;
        }

        // Only a non-empty list replaces mDoctorDetail; an empty or null list keeps whatever was
        // set before, which may be null.
        if(this.activity.mSubDocServiceList != null && this.activity.mSubDocServiceList.size() > 0) {
            this.activity.mDoctorDetail = this.activity.mSubDocServiceList.get(0);
        }

        if(this.activity.mDoctorDetail == null) {
            this.activity.mPaymentFragment.setPayButtonAvailable(false);
            this.activity.showToast(StringRes2.payment_unavailable);
        }
        else {
            this.activity.initViews();
            this.activity.initServiceTypeViews();
            this.activity.initPaymentGoods();
        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception e) {
        FragmentManager fragmentManager = this.activity.getSupportFragmentManager();
        // The fragment reference is refreshed from the fragment manager before it is hidden.
        this.activity.mPaymentFragment = (CommonPaymentFragment)fragmentManager.findFragmentById(IdRes2.family_doc_fragment_pay);
        this.activity.mPaymentFragment.hide();
        e.printStackTrace();
        this.activity.showToast(StringRes2.network_not_available);
    }
}
