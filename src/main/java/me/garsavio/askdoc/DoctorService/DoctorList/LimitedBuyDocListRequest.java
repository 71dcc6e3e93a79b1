/*
 * Requests the limited-buy doctor list from a fixed path with no query parameters and supplies a
 * new LimitedBuyDocList as the result object.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class LimitedBuyDocListRequest extends GetOperation {
    /**
     * Only a listener is taken, since the path never varies.
     */
    public LimitedBuyDocListRequest(NetworkOperation.OperationListener operationListener) {
        super(operationListener);
    }

    @Override // me.garsavio.model.network.weboperations.GetOperation
    public final String buildUrlQuery() {
        return "/api/v8/limited_buy/";
    }

    @Override // me.garsavio.model.network.weboperations.GetOperation
    protected final JSONableObject prepareResultObject() {
        return new LimitedBuyDocList();
    }
}
