/*
 * Builds a paged GET request for a doctor list with a URL-encoded filter of clinic number and
 * province, and parses the reply into AddRegDocList. The constructor fills the filter once,
 * buildUrlQuery turns page and filter into the query, and prepareResultObject supplies the object
 * the response is read into.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import me.garsavio.askdoc.DoctorService.DoctorList.FindDoctorFilterInfo;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

import org.json.JSONObject;

/**
 * 约门诊列表
 */
public final class GetAddRegDocListOperation extends GetOperation {

    protected int mPage;
    protected FindDoctorFilterInfo mFilterInfo;

    public GetAddRegDocListOperation(int page, int clinicNo, String province, NetworkOperation.OperationListener listener) {
        super(listener);
        this.mPage = page;

        mFilterInfo = new FindDoctorFilterInfo();
        // A zero or negative clinic number, or an empty or null province, leaves that filter field
        // unset.
        if (clinicNo > 0) {
            mFilterInfo.clinicNo = Integer.toString(clinicNo);
        }
        if (!TextUtils.isEmpty(province)) {
            mFilterInfo.province = province;
        }
    }

    @Override
    public final String buildUrlQuery() {
        // For page 2 the result is /api/v7/register_apply?page=2&filter= followed by the encoded
        // filter string. Java always supports UTF-8, so the catch below is not reached in
        // practice.
        StringBuilder builder = new StringBuilder("/api/v7/register_apply");
        builder.append("?page=").append(mPage);
        try {
            builder.append("&filter=").append(URLEncoder.encode(this.mFilterInfo.toUrlStr(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return builder.toString();
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new AddRegDocList();
    }

    public static class AddRegDocList extends JSONableObject {
        @JSONDict(key = "data")
        public ArrayList<AddRegDocDetail> mDocList;
        public String errorMsg;

        /**
         * The data array is read by the annotated mapping in super. An errors object, when
         * present, adds its message, and optString yields an empty string when message is missing.
         */
        @Override
        public Object fromJSONObject(JSONObject jsonObject) {
            AddRegDocList docList = (AddRegDocList) super.fromJSONObject(jsonObject);

            JSONObject errorJson = jsonObject.optJSONObject("errors");
            if (errorJson != null) {
                docList.errorMsg = errorJson.optString("message");
            }
            return docList;
        }
    }
}
