/*
 * Defines a GET operation for the hospital home endpoint. It supplies a fixed relative API path,
 * hands GetOperation a fresh HospitalMainInfo as the result object on every call, and asks for
 * redirects to be followed; the listener goes straight to GetOperation.
 */
package me.garsavio.GarsavioDoctor.hospital.models.a;

import me.garsavio.GarsavioDoctor.hospital.models.infos.HospitalMainInfo;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class HospitalMainRequest extends GetOperation {
    public HospitalMainRequest(NetworkOperation.OperationListener listener) {
        super(listener);
    }

    @Override
    public final String buildUrlQuery() {
        return "/api/v8/online_hospital/home/";
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new HospitalMainInfo();
    }

    @Override
    protected final boolean followRedirects() {
        return true;
    }
}
