/*
 * Builds the GET query for one page of the primary doctor search and gives the response a new
 * SubDocList to be parsed into. The page number and filter object are fixed when the operation is
 * constructed, so each page needs its own operation.
 */
package me.garsavio.family.subdoc;

import android.text.TextUtils;

import java.net.URLEncoder;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class SubDocListOperation extends GetOperation {
    private SubDocFilterInfo mFilterInfo;
    private int mPage;

    public SubDocListOperation(NetworkOperation.OperationListener listener, SubDocFilterInfo filterInfo, int page) {
        super(listener);
        this.mFilterInfo = filterInfo;
        this.mPage = page;
    }

    @Override
    public final String buildUrlQuery() {
        StringBuilder query = new StringBuilder("/personal_doctor/primary_doctor/v2/search_primary_doctor_list/");
        query.append("?page=").append(this.mPage);
        // With no filter object only the page is sent. Each filter is added only when it is
        // non-empty, and it is URL-encoded: page 2 with keyword "a b" gives ?page=2&keyword=a+b
        // after the path.
        if (this.mFilterInfo != null) {
            if (!TextUtils.isEmpty(this.mFilterInfo.keyword)) {
                query.append("&keyword=").append(URLEncoder.encode(this.mFilterInfo.keyword));
            }
            if (!TextUtils.isEmpty(this.mFilterInfo.province)) {
                query.append("&province=").append(URLEncoder.encode(this.mFilterInfo.province));
            }
            if (!TextUtils.isEmpty(this.mFilterInfo.sortKey)) {
                query.append("&sort_type=").append(URLEncoder.encode(this.mFilterInfo.sortKey));
            }
            // An empty serviceType sends no vertical_type filter.
            if (this.mFilterInfo.personalService != null && !TextUtils.isEmpty(this.mFilterInfo.personalService.serviceType)) {
                query.append("&vertical_type=").append(URLEncoder.encode(this.mFilterInfo.personalService.serviceType));
            }
        }
        return query.toString();
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new SubDocList();
    }
}
