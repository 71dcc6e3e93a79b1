/*
 * Receives the result of a mall combo info request and hands the parsed MallComboInfo to
 * MallComboInfoFragment for display.
 */
package me.garsavio.askdoc.DoctorService.vip;

import me.garsavio.model.network.NetworkOperation;

final class MallComboInfoCallback implements NetworkOperation.OperationListener {

    final MallComboInfoFragment fragment;

    MallComboInfoCallback(MallComboInfoFragment mallcomboinfofragment) {
        fragment = mallcomboinfofragment;
    }

    public final void operationExecutedSuccess(NetworkOperation networkoperation,
                                               NetworkOperation.OperationResult operationresult) {
        // A missing result or payload is routed to the failure path instead of being passed on as
        // null.
        if (operationresult == null || operationresult.getData() == null) {
            operationExecutedFailed(networkoperation, null);
        } else {
            MallComboInfo mallcomboinfo = (MallComboInfo) operationresult.getData();
            fragment.showMallComboInfo(mallcomboinfo);
        }
    }

    /**
     * Failures make no call on the fragment, so it keeps whatever it showed before.
     */
    public final void operationExecutedFailed(NetworkOperation networkoperation, Exception exception)
    {
    }
}
