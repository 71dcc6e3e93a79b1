/*
 * Fetches a doctor's occupied call times with a GET request that follows redirects. The reply is
 * parsed into a TimeSet that holds the time strings, the direct-call availability flag and the
 * inquiry hours, and is delivered through the listener given to the constructor.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.PhoneHour;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class PhoneServiceTimeSetOperation extends GetOperation {
    private String mDoctorId;

    public PhoneServiceTimeSetOperation(String doctorId, NetworkOperation.OperationListener listener) {
        super(listener);
        mDoctorId = doctorId;
    }

    @Override
    public final String buildUrlQuery() {
        // A null doctor id is formatted as the text null.
        return String.format("/telephone/patient_occupied_time/?doctor_id=%s", new Object[]{mDoctorId});
    }

	@Override
    protected final JSONableObject prepareResultObject() {
        return new TimeSet();
    }

    @Override
    protected final boolean followRedirects() {
        return true;
    }

    public static class TimeSet extends JSONableObject {
        @JSONDict(key = "time_set")
        public ArrayList<String> timeList;
        @JSONDict(key = "is_direct_available")
        public boolean mIsDirectAvailable;
        @JSONDict(key = "inquiry_hour")
        public ArrayList<PhoneHour> mClinicHours;
        
        /**
         * Both lists start empty, so they are non-null before parsing fills them.
         */
        public TimeSet() {
            timeList = new ArrayList<String>();
            mClinicHours = new ArrayList<PhoneHour>();
        }
    }
}
