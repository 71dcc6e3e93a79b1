/*
 * Network listener for the data load of a VipPayActivity. On success it stores the result data on
 * the activity as a GeneralDocServicesInfo and then builds the views and the goods info. On
 * failure it hides the payment fragment and shows a network toast.
 */
package me.garsavio.family.vip;

import me.garsavio.family.AppResourceIds;
import me.garsavio.model.network.NetworkOperation;

final class LoadVipDataCallback implements NetworkOperation.OperationListener {

     LoadVipDataCallback(final VipPayActivity activity) {
        this.activity = activity;
    }

     final VipPayActivity activity;

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // A null result is ignored: nothing is stored, and neither the fragment nor a toast is
        // touched.
        if(result != null){
            activity.mDetailInfo = (VipPayActivity.GeneralDocServicesInfo)result.getData();
            // mDetailInfo is assigned before both init calls run.
            activity.initViews();
            activity.initGoodsInfo();
        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        activity.mFamilyPaymentFragment.hide();
        activity.showToast(AppResourceIds.StringRes.network_not_available);
    }
}
