/*
 * Builds the doctor search GET path and parses the response into a FindDoctorList. The path always
 * carries the fixed from_type and the page. The search key and filter follow, URL-encoded, and
 * then the sort type and query id as given, each added only when set.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class DoctorSearchRequest extends GetOperation {
    private FindDoctorFilterInfo mFilterInfo;
    private String mQueryId;
    private String mSearchKey;
    private String mSortType;
    /**
     * The initial 0 is always overwritten by the constructor's page argument.
     */
    private int mPage = 0;

    public DoctorSearchRequest(NetworkOperation.OperationListener operationListener, String searchKey, FindDoctorFilterInfo findDoctorFilterInfo, String sortType, int page, String queryId) {
        super(operationListener);
        this.mSearchKey = searchKey;
        this.mFilterInfo = findDoctorFilterInfo;
        this.mSortType = sortType;
        this.mPage = page;
        this.mQueryId = queryId;
    }

    @Override // me.garsavio.model.network.weboperations.GetOperation
    public final String buildUrlQuery() {
        StringBuilder sb = new StringBuilder();
        // For example page 0, key "heart", no filter, empty sort and query id "q1" give
        // "/api/v4/doctor_search_v2/?from_type=zhaoyisheng&page=0&query=heart&query_id=q1".
        sb.append("/api/v4/doctor_search_v2/?from_type=zhaoyisheng&page=").append(this.mPage);
        if (!TextUtils.isEmpty(this.mSearchKey)) {
            try {
                sb.append("&query=").append(URLEncoder.encode(this.mSearchKey, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if (this.mFilterInfo != null) {
            try {
                // The filter is first serialized by toUrlStr and then encoded as a single
                // parameter value.
                sb.append("&filter=").append(URLEncoder.encode(this.mFilterInfo.toUrlStr(), "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Sort type and query id are appended without encoding, so they must already be valid in a
        // query string.
        if (!TextUtils.isEmpty(this.mSortType)) {
            sb.append("&sort_type=").append(this.mSortType);
        }
        if (!TextUtils.isEmpty(this.mQueryId)) {
            sb.append("&query_id=").append(this.mQueryId);
        }
        return sb.toString();
    }

    @Override // me.garsavio.model.network.weboperations.GetOperation
    protected final NetworkOperation.OperationResult parseResponseString(Context context, String response) {
        FindDoctorList findDoctorList = new FindDoctorList();
        findDoctorList.fromJSONString(response);
        return new NetworkOperation.OperationResult<>(findDoctorList);
    }
}
