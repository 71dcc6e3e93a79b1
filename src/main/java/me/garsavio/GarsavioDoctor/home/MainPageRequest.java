/*
 * GET operation for the user home-page endpoint. buildUrlQuery supplies the relative path, and
 * prepareResultObject gives each response a new MainPageInfo to parse into.
 */
package me.garsavio.GarsavioDoctor.home;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class MainPageRequest extends GetOperation {
    public MainPageRequest(NetworkOperation.OperationListener listener) {
        super(listener);
    }

    @Override
    public final String buildUrlQuery() {
        return  "/api/v8/user_home_page/";
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new MainPageInfo();
    }
}
