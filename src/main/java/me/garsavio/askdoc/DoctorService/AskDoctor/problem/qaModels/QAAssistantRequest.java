/*
 * POST request for the assistant conversation. It targets a fixed API path, sends the source
 * problem id and source as key-value pairs, and takes a QAAssistantDetail as its result object.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.weboperations.PostOperation;

public final class QAAssistantRequest extends PostOperation {
    private String mSource = "";
    private String mSourceProblemId = "";

    public QAAssistantRequest(String problemId, String source) {
        mSourceProblemId = problemId;
        mSource = source;
    }

    @Override
    public final String buildUrlQuery() {
        return "/api/v8/special_service/user_ask/assistant/";
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new QAAssistantDetail();
    }

    @Override
    protected final String[] getPostData() {
        // Keys and values alternate in this array: each key sits at an even index, with its value
        // right after it.
        return new String[]{
                "source_problem_id", mSourceProblemId,
                "source", mSource
        };
    }
}
