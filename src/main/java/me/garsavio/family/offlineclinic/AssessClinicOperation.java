/*
 * Submits a finished appointment's rating of the clinic and the doctor as a POST to the assessment
 * endpoint and parses the reply as CommonPostResult. The constructor wraps each tag list from
 * ClinicAssessParam in an AssessTagObject. getPostData sends those as serialized text alongside
 * the levels and remarks.
 */
package me.garsavio.family.offlineclinic;

import java.util.ArrayList;

import me.garsavio.family.appoint.CommonPostResult;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PostOperation;

public final class AssessClinicOperation extends PostOperation
{
    private ClinicAssessActivity.ClinicAssessParam mParam;
    private AssessTagObject mDocTag;
    private AssessTagObject mClinicTag;

    public AssessClinicOperation(ClinicAssessActivity.ClinicAssessParam param, NetworkOperation.OperationListener listener)
    {
        super(listener);
        this.mParam = param;
        this.mDocTag = new AssessTagObject();
        this.mDocTag.tagKeys = param.docTag;
        this.mClinicTag = new AssessTagObject();
        this.mClinicTag.tagKeys = param.clinicTag;
    }

    @Override
    public final String buildUrlQuery() {
        return "/personal_doctor/appointment_history/submit_assess/";
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new CommonPostResult();
    }

    @Override
    protected final String[] getPostData() {
        // The array alternates key and value: seven pairs, fourteen entries, in the order they are
        // added.
        ArrayList params = new ArrayList();
        params.add("appointment_id");
        params.add(this.mParam.appointmentId);

        params.add("clinic_level");
        params.add(this.mParam.clinicLevel);

        params.add("clinic_remark");
        params.add(this.mParam.clinicRemark);

        // The tag list is sent as the toString of a JSONableObject whose single field uses the key
        // tag_keys.
        String clinicTag = mClinicTag.toString();
        params.add("clinic_static_remarks");
        params.add(clinicTag);

        params.add("doctor_level");
        params.add(this.mParam.doctorLevel);

        params.add("doctor_remark");
        params.add(this.mParam.doctorRemark);

        String doctorTag = mDocTag.toString();
        params.add("doctor_static_remarks");
        params.add(doctorTag);
        return (String[]) params.toArray(new String[0]);
    }

    /**
     * Its single field carries the tag_keys JSON key. Each instance holds the param's own list,
     * assigned in the constructor rather than copied.
     */
    private class AssessTagObject extends JSONableObject {
        @JSONDict(key = "tag_keys")
        public ArrayList<String> tagKeys;
    }
}
