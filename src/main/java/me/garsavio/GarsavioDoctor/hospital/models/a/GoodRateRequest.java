/*
 * Defines a GET operation for the good_assess endpoint. It supplies a fixed relative API path,
 * hands GetOperation a fresh GoodRateInfo as the result object on every call, and asks for
 * redirects to be followed; the listener goes straight to GetOperation.
 */
package me.garsavio.GarsavioDoctor.hospital.models.a;

import me.garsavio.GarsavioDoctor.hospital.models.infos.GoodRateInfo;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class GoodRateRequest extends GetOperation {
    public GoodRateRequest(NetworkOperation.OperationListener listener) {
        super(listener);
    }

    @Override
    public final String buildUrlQuery() {
        return "/api/v8/online_hospital/good_assess/";
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new GoodRateInfo();
    }

    @Override
    protected final boolean followRedirects() {
        return true;
    }
}
