/*
 * GET request for the hospital clinic list; the response is parsed into a new FindHospitalList,
 * which HospitalListCallback then splits.
 */
package me.garsavio.askdoc.DoctorService.hospitallist;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class HospitalListOperation extends GetOperation
{
    public HospitalListOperation(NetworkOperation.OperationListener operationlistener) {
        super(operationlistener);
    }

    @Override
    public final String buildUrlQuery() {
        // Fixed path; this class adds no parameters of its own.
        return "/api/search/hospital/clinic_hospital/";
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new FindHospitalList();
    }
}
