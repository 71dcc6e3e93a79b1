/*
 * Defines a GET operation for the recommended doctors of one problem: buildUrlQuery gives the
 * request path and prepareResultObject gives a fresh DoctorSelectData for GetOperation to fill
 * from the response.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import me.garsavio.askdoc.DoctorService.AskDoctor.Data.DoctorSelectData;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class DoctorSelectRequest extends GetOperation
{
    public String mProbelmId;

    public DoctorSelectRequest(String problemId, NetworkOperation.OperationListener listener)
    {
        super(listener) ;
        this.mProbelmId = problemId;
    }

    @Override
    public final String buildUrlQuery()
    {
        // The id is inserted as-is, so problem id "123" gives "/api/v7/recommend_doctors/123/",
        // and a null id becomes the text "null".
        return String.format("/api/v7/recommend_doctors/%s/", mProbelmId);
    }

    @Override
    protected final JSONableObject prepareResultObject()
    {
        return new DoctorSelectData();
    }
}
