/*
 * POST request that sends the chosen survey answer ids and reads the reply as a CommonResult.
 */
package me.garsavio.GarsavioDoctor.Modules.survey;

import android.support.annotation.NonNull;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.data.CommonResult;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.PostOperation;

public final class SubmitAnswersRequest extends PostOperation {

    @NonNull
    private ArrayList<String> mAnswerIdList;

    public SubmitAnswersRequest(NetworkOperation.OperationListener listener, @NonNull ArrayList<String> answerIdList) {
        super(listener);
        this.mAnswerIdList = answerIdList;
    }

    @Override
    public final String buildUrlQuery() {
        return "/product_operation/dna_survey/submit_result/";
    }

    @Override
    protected final String[] getPostData() {
        // The list goes out as one field in ArrayList.toString form, so ids a and b are sent as
        // "[a, b]" and an empty list as "[]".
        return new String[]{"answer_id_list", this.mAnswerIdList.toString()};
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new CommonResult();
    }
}
