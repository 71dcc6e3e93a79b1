/*
 * GETs the news and evaluation lists from the get_news_and_evaluation path and parses them into
 * NewsAndEvaluation, whose getInfo turns the news into the home page's format.
 */
package me.garsavio.GarsavioDoctor.Modules.menstruate.request;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.GarsavioDoctor.Modules.menstruate.model.NewsAndEvaluation;
import me.garsavio.g7json.JsonMapper;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class GetNewsAndEvaluationRequest extends GetOperation {

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(Context context, String json) {
        NetworkOperation.OperationResult result;

        // A failed parse is printed, and the raw string then goes to the superclass parser so a
        // result is still produced.
        try {
            Object newsAndEvaluation = JsonMapper.j2o(NBSJSONObjectInstrumentation.init(json), NewsAndEvaluation.class);
            result = new NetworkOperation.OperationResult<>(newsAndEvaluation);
        } catch (Exception e) {
            e.printStackTrace();
            result = super.parseResponseString(context, json);
        }

        return result;
    }

    @Override
    public final String buildUrlQuery() {
        return "/ehr/menstruate/get_news_and_evaluation/";
    }

    @Override
    protected final String[] getPostData() {
        // An empty array, so this request sends no key-value pairs.
        return new String[0];
    }
}
