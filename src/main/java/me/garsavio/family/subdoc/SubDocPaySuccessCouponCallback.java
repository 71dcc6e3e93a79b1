/*
 * Receives the pay-success info response and passes its coupon info to the activity's coupon view.
 * Failures are ignored, so the screen keeps whatever it already showed.
 */
package me.garsavio.family.subdoc;

import me.garsavio.model.network.NetworkOperation;

final class SubDocPaySuccessCouponCallback implements NetworkOperation.OperationListener {
    private final SubDocPaySuccessActivity activity;

    SubDocPaySuccessCouponCallback(SubDocPaySuccessActivity activity) {
        this.activity = activity;
    }

    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
    }

    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        if ((result != null) && (result.getData() != null)) {
            SubDocPaySuccessInfo successInfo = (SubDocPaySuccessInfo) result.getData();
            this.activity.initCouponView(successInfo.couponInfo);
            return;
        }
        // A null result or payload goes to the empty failure handler, so nothing changes on
        // screen.
        operationExecutedFailed(operation, null);
    }
}
