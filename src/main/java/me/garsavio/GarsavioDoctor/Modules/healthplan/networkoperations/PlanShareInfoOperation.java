/*
 * GETs share information for a health plan and reads it into a HealthPlanShareInfo.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.networkoperations;

import me.garsavio.GarsavioDoctor.Modules.healthplan.models.HealthPlanShareInfo;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class PlanShareInfoOperation extends GetOperation {

    private String mHeathProgramId;

    private String mType;

    /**
     * The listener comes first here, followed by the plan id and type, which are kept as given.
     */
    public PlanShareInfoOperation(NetworkOperation.OperationListener mOperationListener, String healthProgramd, String type) {
        super(mOperationListener);
        mType = type;
        mHeathProgramId = healthProgramd;
    }

    @Override
    public final String buildUrlQuery() {
        // Both values are inserted as given, so type must already be usable in a query string, and
        // a null prints as "null".
        return String.format("/product_operation/health_program/%s/share_info/?type=%s", mHeathProgramId, mType);
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new HealthPlanShareInfo();
    }
}
