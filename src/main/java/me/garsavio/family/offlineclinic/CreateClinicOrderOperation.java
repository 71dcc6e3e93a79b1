/*
 * Posts a clinic-appointment order to the /api/v5/order/create path. The caller's info string is
 * sent as the "info" form field, and the reply is parsed into a CreateClinicOrderResult for the
 * given listener.
 */
package me.garsavio.family.offlineclinic;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PostOperation;

public final class CreateClinicOrderOperation extends PostOperation {
    private String param;

    @Override // me.garsavio.model.network.weboperations.PostOperation
    protected final String[] getPostData() {
        // The array alternates key and value: type=clinic_appointment and info=the string passed
        // to the constructor.
        return new String[]{"type", "clinic_appointment", "info", this.param};
    }

    @Override // me.garsavio.model.network.weboperations.PostOperation
    protected final JSONableObject prepareResultObject() {
        // A new empty result object is returned on each call for the response to be parsed into.
        return new ClinicServicePayActivity.CreateClinicOrderResult();
    }

    @Override // me.garsavio.model.network.weboperations.PostOperation
    public final String buildUrlQuery() {
        return "/api/v5/order/create";
    }

    public CreateClinicOrderOperation(String info, NetworkOperation.OperationListener handler) {
        super(handler);
        this.param = info;
    }
}
