/*
 * Fetches one page of a doctor's topics: buildUrlQuery puts the doctor id and page into the query
 * of a GET path, and parseResponseString turns the JSON reply into a TopicDetail list handed on as
 * the operation result.
 */
package me.garsavio.docservice.model.doctor.topic;

import android.content.Context;

import java.util.ArrayList;
import java.util.Locale;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

/**
 * One page (from 1) of a doctor's topics; the listener gets an ArrayList of TopicDetail, empty when
 * the answer is not a list.
 */
public final class DoctorTopicsRequest extends GetOperation {
    private String mDoctorId;
    private int mPage;

    public DoctorTopicsRequest(String doctorId, int page, NetworkOperation.OperationListener listener) {
        super(listener);
        this.mDoctorId = doctorId;
        this.mPage = page;
    }

    @Override
    public final String buildUrlQuery() {
        // Locale.US keeps the page number in ASCII digits; the doctor id is inserted as given, so
        // a null id appears as the text "null".
        return String.format(Locale.US, "/api/v5/doctor_topic/list?doctor_id=%s&page=%d", mDoctorId, mPage);
    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(Context context, String responseString) {
        ArrayList<TopicDetail> topics = JSONableObject.listFromJSONString(responseString, TopicDetail.class);
        return new NetworkOperation.OperationResult<ArrayList<TopicDetail>>(topics);
    }
}
