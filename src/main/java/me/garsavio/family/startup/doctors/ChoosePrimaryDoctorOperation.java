/*
 * Posts the chosen doctor id to the primary-doctor choose endpoint and turns the reply into a
 * PickDoctorResult. PostOperation drives the request, calling buildUrlQuery for the path,
 * getPostData for the form fields and parseResponseString for the body.
 */
package me.garsavio.family.startup.doctors;

import android.content.Context;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PostOperation;

public final class ChoosePrimaryDoctorOperation extends PostOperation {
    private String mDoctorId;

    public ChoosePrimaryDoctorOperation(String doctorId, NetworkOperation.OperationListener listener) {
        super(listener);
        this.mDoctorId = doctorId;
    }

    @Override
    public final String buildUrlQuery() {
        return "/personal_doctor/primary_doctor/choose/";
    }

    @Override
    protected final String[] getPostData() {
        // Keys and values alternate in the array, so this sends a single field, doctor_id, set to
        // the id given to the constructor.
        return new String[]{"doctor_id", this.mDoctorId};
    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(Context context, String resp) {
        PickDoctorResult model = new PickDoctorResult();
        model.fromJSONString(resp);
        NetworkOperation.OperationResult result = new NetworkOperation.OperationResult(model);
        return result;
    }
}
