/*
 * Builds a GET that subscribes the user to a health program, with the id placed in the URL path,
 * and parses the reply into JoinPlanInfo. It is built without a listener; JoinPlanLoader receives
 * its result through the callback passed along with the request.
 */
package me.garsavio.model.network.weboperations;

import android.content.Context;

import me.garsavio.model.data.healthplan.JoinPlanInfo;

public final class JoinPlanOperation extends GetOperation {

    private String healthProgramId;

    public JoinPlanOperation(String id) {
        this.healthProgramId = id;
    }

    @Override
    public final String buildUrlQuery() {
        return String.format("/product_operation/health_program/%s/user/subscribe/",
                this.healthProgramId);
    }

    @Override
    protected final OperationResult parseResponseString(Context context, String jsonString) {
        JoinPlanInfo joinPlanInfo = new JoinPlanInfo();
        return new OperationResult(joinPlanInfo.fromJSONString(jsonString));
    }
}
