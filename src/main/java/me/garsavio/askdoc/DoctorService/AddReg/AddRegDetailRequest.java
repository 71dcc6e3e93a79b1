/*
 * Builds a GET request for one registration application's detail, putting the id into the URL path
 * and giving the base operation an AddRegDetail to fill from the response.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class AddRegDetailRequest extends GetOperation {
    private String addRegId;

    public AddRegDetailRequest(String addRegId, NetworkOperation.OperationListener listener) {
        super(listener);
        this.addRegId = addRegId;
    }

    @Override
    public final String buildUrlQuery() {
        // %s inserts the id as text, so a null id yields the path segment "null".
        return String.format("/api/v5/register_apply/%s/detail", new Object[]{this.addRegId});
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new AddRegDetail();
    }
}
