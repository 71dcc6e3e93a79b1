/*
 * Turns the outcome of a HotSellingRequest into the HotSellingDataLoader's state. A result with
 * data is stored through setLocalData and followed by status 3. A missing result or missing data
 * is passed to the failure handler, which sets status 5.
 */
package me.garsavio.GarsavioDoctor.home.hotSelling;

import android.content.Context;

import me.garsavio.GarsavioDoctor.home.HomeServiceCommonDetail;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperationListener;

final class HotSellingLoadCallback extends NetworkOperationListener {

    final HotSellingDataLoader loader;

    HotSellingLoadCallback(HotSellingDataLoader loader, Context context) {
        super(context);
        this.loader = loader;
    }

    @Override
    public final void operationExecutedSuccess(NetworkOperation operation,
            NetworkOperation.OperationResult result) {
        // This includes the result with null data that HotSellingRequest returns when the JSON
        // cannot be parsed.
        if (result == null || result.getData() == null) {
            this.operationExecutedFailed(operation, null);
            return;
        }

        HomeServiceCommonDetail mHomeHotSellingDetail = (HomeServiceCommonDetail) result.getData();
        // Storing the detail before setting status 3 means the new data is present once that
        // status is set.
        this.loader.setLocalData(mHomeHotSellingDetail);
        this.loader.setStatus(3);
    }

    @Override
    public final void operationExecutedFailed(NetworkOperation operation, Exception exception) {
        this.loader.setStatus(5);
    }
}
