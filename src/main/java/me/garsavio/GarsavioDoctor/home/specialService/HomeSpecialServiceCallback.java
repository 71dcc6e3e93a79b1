/*
 * Passes the result of the special-service request into the model given at construction. A parsed
 * HomeServiceCommonDetail is stored as local data and the status becomes 3; a missing result,
 * missing data or a failed call sets status 5.
 */
package me.garsavio.GarsavioDoctor.home.specialService;

import android.content.Context;

import me.garsavio.GarsavioDoctor.home.HomeServiceCommonDetail;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class HomeSpecialServiceCallback extends NetworkOperationListener {
    final HomeSpecialServiceModel model;

    HomeSpecialServiceCallback(HomeSpecialServiceModel language, Context context) {
        super(context);
        this.model = language;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation, NetworkOperation.OperationResult result) {
        // A success callback that carries no data goes down the failure path, so an empty response
        // ends in the same status as a network error.
        if (result == null || result.getData() == null) {
            operationExecutedFailed(operation, null);
        } else {
            HomeServiceCommonDetail data = (HomeServiceCommonDetail) result.getData();
            this.model.setLocalData(data);
            this.model.setStatus(3);
        }
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        this.model.setStatus(5);
    }
}
