package me.garsavio.media.model.community;

import me.garsavio.g7network.RequestResult;
import me.garsavio.g7network.SimpleRequestListener;
import me.garsavio.model.network.NetworkOperation.OperationResult;

final class PostReportListener extends SimpleRequestListener {
    final ReportModel loader;

    PostReportListener(ReportModel loader) {
        this.loader = loader;
    }

    @Override
    public final void onRequestSucceeded(RequestResult result) {
        // The payload is the OperationResult built by PostReportRequest. When its JSON failed to
        // parse, this stores a null result and still sets status 3.
        OperationResult data = (OperationResult)result.getData();
        this.loader.setData((me.garsavio.media.model.data.OperationResult)data.getData());
        this.loader.setStatus(3);
    }

    @Override
    public final void onRequestFailed(RequestResult result) {
        // Status 5 carries the request's exception along.
        this.loader.setStatus(5, result.getException());
    }
}
