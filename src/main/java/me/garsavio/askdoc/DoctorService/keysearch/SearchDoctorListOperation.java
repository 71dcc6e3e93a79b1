package me.garsavio.askdoc.DoctorService.keysearch;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

/**
 * GET request for one page of doctor search results. On success it yields KeySearchDoctorResult's
 * doctors list.
 */
public final class SearchDoctorListOperation extends GetOperation {
    private int mPage;
    private String mQuery;
    private String mFilter;
    private String mSort;

    public SearchDoctorListOperation(int i, String str, String str2, String str3, NetworkOperation.OperationListener operationListener) {
        super(operationListener);
        mPage = i;
        mQuery = str;
        mFilter = str2;
        mSort = str3;
    }

    @Override // me.garsavio.model.network.weboperations.GetOperation
    public final String buildUrlQuery() {
        // Page is always sent. Other parameters are added only when non-empty. Example: page 2,
        // query "a b", no filter, sort "x" gives "/api/v8/search/?page=2&query=a+b&sort=x".
        StringBuilder append = new StringBuilder().append(
                "/api/v8/search/?page=").append(this.mPage);
        if (!TextUtils.isEmpty(this.mQuery)) {
            try {
                append.append("&query=").append(URLEncoder.encode(this.mQuery, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(this.mFilter)) {
            try {
                append.append("&filter=").append(URLEncoder.encode(this.mFilter, "utf-8"));
            } catch (UnsupportedEncodingException e2) {
                e2.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(this.mSort)) {
            // Sort is not URL-encoded, unlike query and filter, so the caller must pass a URL-safe
            // value.
            append.append("&sort=").append(this.mSort);
        }
        return append.toString();
    }

    @Override // me.garsavio.model.network.weboperations.GetOperation
    protected final NetworkOperation.OperationResult parseResponseString(Context context, String str) {
        NetworkOperation.OperationResult operationResult;
        try {
            KeySearchDoctorResult keySearchDoctorResult = new KeySearchDoctorResult();
            keySearchDoctorResult.fromJSONString(str);
            // Any parse failure yields a result carrying null instead of throwing.
            operationResult = new NetworkOperation.OperationResult(keySearchDoctorResult.items.doctors);
        } catch (Exception e) {
            e.printStackTrace();
            operationResult = new NetworkOperation.OperationResult(null);
        }
        return operationResult;
    }
}
