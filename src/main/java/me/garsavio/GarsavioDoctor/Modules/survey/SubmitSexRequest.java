/*
 * POST request that sends the user's chosen sex and reads the reply as a CommonResult.
 */
package me.garsavio.GarsavioDoctor.Modules.survey;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.data.CommonResult;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PostOperation;

public final class SubmitSexRequest extends PostOperation {

    public SubmitSexRequest(NetworkOperation.OperationListener listener, boolean isMale) {
        super(listener);
        this.mIsMale = isMale;
    }

    /**
     * Fixed at construction and read only when the post data is built.
     */
    boolean mIsMale;
    @Override
    public final String buildUrlQuery() {
        return "/product_operation/dna_survey/submit_user_sex/";
    }

    @Override
    protected final String[] getPostData() {
        // Encodes the flag as a single letter: true sends sex=m and false sends sex=f.
        return new String[]{"sex", this.mIsMale ? "m" : "f"};
    }
    @Override
    protected final JSONableObject prepareResultObject() {
        return new CommonResult();
    }
}
