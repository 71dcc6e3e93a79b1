/*
 * Runs a GET request for one page of doctor search results. buildUrlQuery builds the path and
 * query string from the page, query, filter and sort given to the constructor. parseResponseString
 * turns the response JSON into a KeySearchDoctorResult and returns its doctor list wrapped in an
 * OperationResult. On any parse failure it returns a result wrapping null. The fields are set once
 * in the constructor and only read afterwards.
 */
package me.garsavio.askdoc.DoctorService.keysearch;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class SearchDoctorListOperation extends GetOperation {
    private int mPage;
    private String mQuery;
    private String mFilter;
    private String mSort;

    public SearchDoctorListOperation(int page, String query, String filter, String sort, NetworkOperation.OperationListener operationListener) {
        super(operationListener);
        mPage = page;
        mQuery = query;
        mFilter = filter;
        mSort = sort;
    }

    @Override // me.garsavio.model.network.weboperations.GetOperation
    public final String buildUrlQuery() {
        // The page parameter is always present. Example: page 2, query "head ache", no filter and
        // sort "price" give "/api/v8/search/?page=2&query=head+ache&sort=price", since URLEncoder
        // turns a space into "+".
        StringBuilder url = new StringBuilder().append(
                "/api/v8/search/?page=").append(this.mPage);
        // A null or empty query or filter leaves its parameter out entirely.
        if (!TextUtils.isEmpty(this.mQuery)) {
            try {
                url.append("&query=").append(URLEncoder.encode(this.mQuery, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(this.mFilter)) {
            try {
                url.append("&filter=").append(URLEncoder.encode(this.mFilter, "utf-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Sort is appended without URL encoding, unlike query and filter, so it must already be
        // URL-safe.
        if (!TextUtils.isEmpty(this.mSort)) {
            url.append("&sort=").append(this.mSort);
        }
        return url.toString();
    }

    @Override // me.garsavio.model.network.weboperations.GetOperation
    protected final NetworkOperation.OperationResult parseResponseString(Context context, String response) {
        NetworkOperation.OperationResult operationResult;
        // Any exception, including one from a missing items object, is caught here, and the caller
        // gets a result wrapping null instead.
        try {
            KeySearchDoctorResult keySearchDoctorResult = new KeySearchDoctorResult();
            keySearchDoctorResult.fromJSONString(response);
            operationResult = new NetworkOperation.OperationResult(keySearchDoctorResult.items.doctors);
        } catch (Exception e) {
            e.printStackTrace();
            operationResult = new NetworkOperation.OperationResult(null);
        }
        return operationResult;
    }
}
