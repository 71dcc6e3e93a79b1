/*
 * Issues the launch request GET and supplies a fresh LaunchData from prepareResultObject as its
 * result object, instead of overriding parseResponseString.
 */
package me.garsavio.model.network.weboperations;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.data.LaunchData;

public final class LaunchRequestOperation extends GetOperation {
    public LaunchRequestOperation(OperationListener l) {
        super(l);
    }

    @Override
    public final String buildUrlQuery() {
        return "/api/launch_request/";
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new LaunchData();
    }
}
