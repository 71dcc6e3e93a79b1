/*
 * Sends a report with a reason for the item with the given id: doLoadData queues a
 * PostReportRequest on the shared NetworkRequestQueue, and PostReportListener writes the parsed
 * result back here with status 3, or status 5 with the exception on failure.
 */
package me.garsavio.media.model.community;

import android.content.Context;

import me.garsavio.g7network.NetworkRequestQueue;
import me.garsavio.media.model.data.OperationResult;
import me.garsavio.media.model.request.PostReportRequest;
import me.garsavio.model.DataModel;

public final class ReportModel extends DataModel<OperationResult> {
    private int id;
    private Context mContext;
    private String mReason;

    public ReportModel(Context context, String reason, int id) {
        this.mContext = context;
        this.mReason = reason;
        this.id = id;
    }

    @Override
    protected final void doLoadData(Object[] params) {
        // Each call to doLoadData builds a new request and listener from the constructor values
        // and ignores params.
        NetworkRequestQueue.getInstance(this.mContext).sendRequest(new PostReportRequest(this.id, this.mReason), new PostReportListener(this));
    }
}
