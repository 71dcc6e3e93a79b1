/*
 * Narrows the problem search to one type by putting the type in the URL path and, optionally, an
 * item's id and name in the body; response parsing is inherited unchanged.
 */
package me.garsavio.search.model;

import android.text.TextUtils;

import java.util.Locale;

final class ProblemTypeSearchRequest extends ProblemSearchRequest {
    private String mType;
    private String mItemId;
    private String mItemName;

    public ProblemTypeSearchRequest(String searchKey, String type, String id, String name) {
        super(searchKey);
        mType = type;
        mItemId = id;
        mItemName = name;
    }

    @Override
    public String buildUrlQuery() {
        // For example, type "drug" gives /api/v5/problem_search/drug/, and a null type gives the
        // segment "null".
        return String.format(Locale.getDefault(), "/api/v5/problem_search/%s/", mType);
    }

    @Override
    protected String[] getPostData() {
        // The name is sent only alongside a non-empty id; with an empty id just the query is
        // posted.
        if (!TextUtils.isEmpty(mItemId)) {
            return new String[]{"query", mSearchKey, "id", mItemId, "name", mItemName};
        } else {
            return new String[]{"query", mSearchKey};
        }
    }
}
