/*
 * Defines a GET request for a doctor's extra info, with the doctor id embedded in its path. It
 * also defines the result object it fills: a DoctorExtraInfo holding the "problem_list" and
 * "topic_list" arrays from the JSON response, which prepareResultObject creates fresh for each
 * parse.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import java.util.ArrayList;

import me.garsavio.docservice.model.doctor.topic.TopicDetail;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.DoctorClassicProblem;
import me.garsavio.model.network.NetworkOperation.OperationListener;
import me.garsavio.model.network.weboperations.GetOperation;

public final class GetDoctorExtraInfoOperation extends GetOperation {

    /**
     * Api路径：/api/v4/doctor/{id}/extra_info
     */
    private String mDoctorId;

    public GetDoctorExtraInfoOperation(String id, OperationListener listener) {
        super(listener);
        mDoctorId = id;
    }

    @Override
    protected JSONableObject prepareResultObject() {
		return new DoctorExtraInfo();
    }

    @Override
    public String buildUrlQuery() {
        // The id is joined in as given. For example, id "42" gives "/api/v4/doctor/42/extra_info",
        // and a null id puts the text "null" into the path.
        return "/api/v4/doctor/" + mDoctorId + "/extra_info";
    }

    public static class DoctorExtraInfo extends JSONableObject {

        @JSONDict(key = "problem_list")
        private ArrayList<DoctorClassicProblem> mProblemsList;

        @JSONDict(key = "topic_list")
        private ArrayList<TopicDetail> mTopicList;

		public ArrayList<DoctorClassicProblem> getProblemsList() {
			return mProblemsList;
		}

		public ArrayList<TopicDetail> getTopicList() {
			return mTopicList;
		}
    }
}
