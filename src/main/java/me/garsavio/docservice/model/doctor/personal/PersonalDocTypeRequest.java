/*
 * Describes a GET that lists a doctor's personal-doctor service types. Instead of parsing the text
 * itself it supplies an empty PersonalDocTypeInfo through prepareResultObject, and the listener
 * goes to the superclass.
 */
package me.garsavio.docservice.model.doctor.personal;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class PersonalDocTypeRequest extends GetOperation {
    private String mDoctorId;

    public PersonalDocTypeRequest(String doctorId, NetworkOperation.OperationListener operationListener) {
        super(operationListener);
        this.mDoctorId = doctorId;
    }

    @Override
    public final String buildUrlQuery() {
        // Unlike the other requests here, this path has no /api/ prefix or version segment.
        return String.format("/personal_doctor/primary_doctor/%s/service_list/", new Object[]{this.mDoctorId});
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new PersonalDocTypeInfo();
    }
}
