/*
 * Fetches the popup home cover with a GET to a fixed path on the base class's server, with no
 * query parameters. It hands the base class an empty PopupHomeCover to fill from the response.
 */
package me.garsavio.GarsavioDoctor.Modules.ads;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class PopupHomeCoverOperation extends GetOperation {
    public PopupHomeCoverOperation(NetworkOperation.OperationListener listener) {
        super(listener);
    }

    @Override
    public final String buildUrlQuery() {
        return "/ad/vendor_ad/";
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new PopupHomeCover();
    }
}
