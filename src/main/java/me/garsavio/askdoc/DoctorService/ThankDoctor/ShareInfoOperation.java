/*
 * GET request for a doctor's reward info used by the share activity; the path embeds the
 * activity's mDoctorId, and the response is parsed into a new ShareInfo object.
 */
package me.garsavio.askdoc.DoctorService.ThankDoctor;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

final class ShareInfoOperation extends GetOperation {
    final ThankDoctorShareActivity activity;

    ShareInfoOperation(ThankDoctorShareActivity activity, NetworkOperation.OperationListener listener) {
        super(listener);
        this.activity = activity;
    }

    @Override
    public final String buildUrlQuery() {
        // mDoctorId is read when the URL is built, so it must be set by then; a null id is
        // formatted as "null".
        return String.format("/api/v5/reward_doctor/%s/reward_info", this.activity.mDoctorId);
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new ThankDoctorShareActivity.ShareInfo();
    }
}
