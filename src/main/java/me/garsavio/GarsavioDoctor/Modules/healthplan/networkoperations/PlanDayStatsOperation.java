/*
 * GETs per-day stats for one subscribed plan and reads the reply into a Plan.CompletionInfo.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.networkoperations;

import me.garsavio.GarsavioDoctor.Modules.healthplan.models.Plan;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

/**
 * Get day stats of a plan.
 */

public final class PlanDayStatsOperation extends GetOperation {
    private int subscribeId;

    public PlanDayStatsOperation(int id, NetworkOperation.OperationListener mOperationListener) {
        super(mOperationListener);
        subscribeId = id;
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new Plan.CompletionInfo();
    }

    @Override
    public final String buildUrlQuery() {
        // The subscribe id is formatted with %s, e.g. 9 gives
        // /product_operation/health_program/9/stats/day/.
        return String.format("/product_operation/health_program/%s/stats/day/", subscribeId);
    }
}
