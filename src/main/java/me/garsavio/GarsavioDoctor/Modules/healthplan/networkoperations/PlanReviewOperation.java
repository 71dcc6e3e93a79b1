/*
 * GETs the overall stats of one subscribed plan and reads them into a PlanReview.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.networkoperations;

import me.garsavio.GarsavioDoctor.Modules.healthplan.models.PlanReview;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

/**
 * An operation to get health plan review info.
 */

public final class PlanReviewOperation extends GetOperation {
    private int subscribeId;

    public PlanReviewOperation(int id, NetworkOperation.OperationListener mOperationListener) {
        super(mOperationListener);
        subscribeId = id;
    }

    @Override
    public final String buildUrlQuery() {
        // This is the stats/total endpoint, e.g. id 9 gives
        // /product_operation/health_program/9/stats/total/.
        return String.format("/product_operation/health_program/%s/stats/total/",
                subscribeId);
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new PlanReview();
    }
}
