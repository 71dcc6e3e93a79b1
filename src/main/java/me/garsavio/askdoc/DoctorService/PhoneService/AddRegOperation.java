/*
 * Builds a GET request for the registration-apply info of one doctor, and lets the base operation
 * follow redirects. The response is parsed into a fresh AddRegInfo, whose intro text comes from
 * the register_service_text key and whose timeslot list comes from register_time.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.askdoctor.AddRegTimeslot;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class AddRegOperation extends GetOperation {
    private String mDoctorId;

    public AddRegOperation(String doctorId, NetworkOperation.OperationListener listener) {
        super(listener);
        this.mDoctorId = doctorId;
    }

    @Override
    public final String buildUrlQuery() {
        // The doctor id goes into the query exactly as given, so a null id puts the text null into
        // the URL.
        return String.format("/api/v5/register_apply/apply_info/?doctor_id=%s", new Object[]{this.mDoctorId});
    }

    @Override
    protected final boolean followRedirects() {
        return true;
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new AddRegInfo();
    }

    public static class AddRegInfo
            extends JSONableObject {

        @JSONDict(key = "register_service_text")
        public String mIntro;

        @JSONDict(key = "register_time")
        public ArrayList<AddRegTimeslot> mTimeslots;
    }

}
