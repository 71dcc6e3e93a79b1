/*
 * GET operation whose query is always a fixed error-report path; the LiveVideoFragment it is built
 * with is only stored.
 */
package me.garsavio.live;

import me.garsavio.model.network.weboperations.GetOperation;

final class LiveErrorReportOperation extends GetOperation {
    final LiveVideoFragment mFragment;

    @Override
    public final String buildUrlQuery() {
        return "/api/live/qq_live_error/";
    }

    LiveErrorReportOperation(LiveVideoFragment liveVideoFragment) {
        super();
        this.mFragment = liveVideoFragment;
    }
}
