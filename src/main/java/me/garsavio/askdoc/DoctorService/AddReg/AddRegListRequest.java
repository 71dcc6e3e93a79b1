/*
 * Builds a paged GET request for the user's own registration applications, with the page number as
 * a query value, and hands the base operation an AddRegDetail to parse the reply into.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class AddRegListRequest extends GetOperation {
    private int page;

    public AddRegListRequest(int page, NetworkOperation.OperationListener listener) {
        super(listener);
        this.page = page;
    }

    @Override
    public final String buildUrlQuery() {
        return "/api/v5/register_apply/my?page=" + this.page;
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new AddRegDetail();
    }
}
