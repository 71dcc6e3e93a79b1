/*
 * GET request for one page of survey questions, parsed into a SurveyQuestionList.
 */
package me.garsavio.GarsavioDoctor.Modules.survey;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class SurveyQuestionListRequest extends GetOperation {

    private int mPage;

    public SurveyQuestionListRequest(NetworkOperation.OperationListener listener, int page) {
        super(listener);
        this.mPage = page;
    }

    @Override
    public final String buildUrlQuery() {
        // The page number is appended as a query parameter, so page 1 requests
        // .../get_question_list/?page=1.
        return "/product_operation/dna_survey/get_question_list/?page=" + this.mPage;
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new SurveyQuestionList();
    }
}
