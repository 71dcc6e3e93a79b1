/*
 * Defines a GET operation for the user_reward endpoint. It supplies a fixed relative API path,
 * hands GetOperation a fresh ThanksMailInfo as the result object on every call, and asks for
 * redirects to be followed; the listener goes straight to GetOperation.
 */
package me.garsavio.GarsavioDoctor.hospital.models.a;

import me.garsavio.GarsavioDoctor.hospital.models.infos.ThanksMailInfo;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class ThanksMailRequest extends GetOperation {
    public ThanksMailRequest(NetworkOperation.OperationListener listener) {
        super(listener);
    }

    @Override
    public final String buildUrlQuery() {
        return "/api/v8/online_hospital/user_reward/";
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new ThanksMailInfo();
    }

    @Override
    protected final boolean followRedirects() {
        return true;
    }
}
