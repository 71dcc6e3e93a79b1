/*
 * Defines a GET operation for the path below and has the reply parsed into a new
 * FamilyDoctorCardInfo; the listener is passed on to GetOperation unchanged.
 */
package me.garsavio.family.purchase;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

/**
 * Asks for the user's family doctor card, parsed into FamilyDoctorCardInfo.
 */
public final class FamilyDoctorCardInfoRequest extends GetOperation {
    public FamilyDoctorCardInfoRequest(NetworkOperation.OperationListener listener) {
        super(listener);
    }

    @Override
    public final String buildUrlQuery() {
        return "/personal_doctor/vip_card/info/";
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new FamilyDoctorCardInfo();
    }
}
