/*
 * Fetches a doctor's identified-info record by doctor id and parses it into a
 * ClinicDoctorHomeDetail. Annotated fields map the JSON keys, and the values are read back through
 * getters. Parsing is done by overriding parseResponseString rather than through
 * prepareResultObject.
 */
package me.garsavio.model.network.weboperations;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.network.NetworkOperation;

public final class GetClinicDoctorHomeOperation extends GetOperation {
    private String mDoctorId;

    /**
     * Only mHospital is public; the other fields are private and reached through the getters
     * below.
     */
    public static class ClinicDoctorHomeDetail extends JSONableObject {
        private static final long serialVersionUID = -1086781945953185266L;
        @JSONDict(key = "clinic")
        private String mClinic;
        @JSONDict(key = "id")
        private String mDoctorId;
        @JSONDict(key = "image")
        private String mDoctorImage;
        @JSONDict(key = "name")
        private String mDoctorName;
        @JSONDict(key = "title")
        private String mDoctorTitle;
        /**
         * Declared as a list of ExtraInfo name/value pairs for the extra_info key.
         */
        @JSONDict(key = "extra_info")
        private ArrayList<ExtraInfo> mExtraInfos;
        @JSONDict(key = "hospital")
        public String mHospital;
        @JSONDict(key = "level_title")
        private String mLevelTitle;

        /**
         * A name/value pair, the element type of the extra_info list.
         */
        public static class ExtraInfo extends JSONableObject {
            @JSONDict(key = "name")
            public String name;
            @JSONDict(key = "value")
            public String value;
        }

        public String getDoctorId() {
            return this.mDoctorId;
        }

        public String getDoctorName() {
            return this.mDoctorName;
        }

        public String getDoctorTitle() {
            return this.mDoctorTitle;
        }

        public String getDoctorImage() {
            return this.mDoctorImage;
        }

        public String getLevelTitle() {
            return this.mLevelTitle;
        }

        public String getClinic() {
            return this.mClinic;
        }

        public String getHospital() {
            return this.mHospital;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public ArrayList<ExtraInfo> getExtraInfos() {
            return this.mExtraInfos;
        }
    }

    public GetClinicDoctorHomeOperation(String doctorId, NetworkOperation.OperationListener listener) {
        super(listener);
        this.mDoctorId = doctorId;
    }

    @Override
    public final String buildUrlQuery() {
        // With doctor id "d7" the path is /api/v5/doctor/d7/identified_info, with no trailing
        // slash, unlike the other paths here.
        return String.format("/api/v5/doctor/%s/identified_info", new Object[]{this.mDoctorId});
    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(Context context, String responseString) {
        // Stays null if parsing throws. The exception is printed and swallowed, and the method
        // still returns an OperationResult wrapping null.
        ClinicDoctorHomeDetail clinicDoctorHomeDetail = null;
        try {
            // A fresh detail object is filled from the JSONObject built from the response string,
            // and the returned value is cast back.
            clinicDoctorHomeDetail = (ClinicDoctorHomeDetail) new ClinicDoctorHomeDetail().fromJSONObject(NBSJSONObjectInstrumentation.init(responseString));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new NetworkOperation.OperationResult(clinicDoctorHomeDetail);
    }
}
