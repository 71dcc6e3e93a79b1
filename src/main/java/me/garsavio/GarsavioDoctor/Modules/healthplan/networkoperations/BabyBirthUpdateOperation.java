/*
 * POSTs a birthday value for one health plan to that plan's user_info update endpoint and reads
 * the reply as a SetBabyBirthResult.
 */
package me.garsavio.GarsavioDoctor.Modules.healthplan.networkoperations;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PostOperation;

public final class BabyBirthUpdateOperation extends PostOperation {

    private String mBirthday;

    private String mPlanId;

    public BabyBirthUpdateOperation(String birthday, String planId, NetworkOperation.OperationListener mOperationListener) {
        super(mOperationListener);
        mBirthday = birthday;
        mPlanId = planId;
    }

    @Override
    protected final String[] getPostData() {
        // The body is a single field given as name then value, and the birthday string is sent
        // exactly as passed in.
        return new String[]{"birthday", mBirthday};
    }

    @Override
    public final String buildUrlQuery() {
        // The plan id is a String placed in the path, e.g. "7" gives
        // /product_operation/health_program/7/user_info/update/.
        return String.format("/product_operation/health_program/%s/user_info/update/", mPlanId);
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new SetBabyBirthResult();
    }
}
