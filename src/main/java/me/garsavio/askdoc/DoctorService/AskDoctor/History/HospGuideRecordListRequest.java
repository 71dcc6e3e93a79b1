/*
 * Fetches one page of the user's hospital guide records. Instead of parsing the body itself, it
 * supplies a fresh HospGuideData from prepareResultObject for the base GET operation to use as the
 * result object.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.History;

import me.garsavio.askdoc.DoctorService.HospitalGuide.data.HospGuideData;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class HospGuideRecordListRequest extends GetOperation {
    private int mPage;

    public HospGuideRecordListRequest(int page, NetworkOperation.OperationListener operationListener) {
        super(operationListener);
        this.mPage = page;
    }

    @Override
    public final String buildUrlQuery() {
        return "/api/v7/hospital_guide/record_list/my/?page=" + this.mPage;
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        // A new object on every call, so separate requests do not share one result instance.
        return new HospGuideData();
    }
}
