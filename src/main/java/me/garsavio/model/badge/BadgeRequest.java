/*
 * GET operation for the user-center badge endpoint. It hands its base class a fresh Badge for each
 * request, and the listener later casts the result data back to Badge.
 */
package me.garsavio.model.badge;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class BadgeRequest extends GetOperation {
    public BadgeRequest(NetworkOperation.OperationListener operationListener) {
        super(operationListener);
    }

    @Override
    public final String buildUrlQuery() {
        return "/api/v7/user_center/badges/";
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new Badge();
    }
}
