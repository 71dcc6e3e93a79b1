/*
 * Fetches one subscription record by its id and reads the reply into a SimplePlanInfo.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.networkoperations;

import me.garsavio.GarsavioDoctor.Modules.healthplan.models.SimplePlanInfo;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class SubscribeRecordInfoOperation extends GetOperation {

    private int subscribeId;

    public SubscribeRecordInfoOperation(int subscribeId, NetworkOperation.OperationListener mOperationListener) {
        super(mOperationListener);
        this.subscribeId = subscribeId;
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new SimplePlanInfo();
    }

    @Override
    public final String buildUrlQuery() {
        // The id is sent as the subscribe_record_id query parameter, not in the path, e.g. 30 ends
        // the URL with ?subscribe_record_id=30.
        return String.format("/product_operation/health_program/get_subscribe_record_info/?subscribe_record_id=%s",
                subscribeId);
    }
}
