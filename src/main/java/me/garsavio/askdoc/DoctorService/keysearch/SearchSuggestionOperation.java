/*
 * Builds and parses the GET request for search suggestions. The query carries the encoded keyword
 * and a type such as TYPE_ALL_SEARCH. The response string is parsed into a KeySearchResult, and a
 * nonzero errorNo becomes a failure instead of a result.
 */
package me.garsavio.askdoc.DoctorService.keysearch;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class SearchSuggestionOperation extends GetOperation {
    public static final String TYPE_ALL_SEARCH = "big_search";
    public static final String TYPE_FIND_DOCTOR = "find_doctor";
    
    /**
     * mType is placed into the URL unencoded, unlike the keyword.
     */
    protected String mKeyWorld;
    protected String mType;

    public SearchSuggestionOperation(String keyWorld, String type, NetworkOperation.OperationListener listener) {
        super(listener);

        mKeyWorld = keyWorld;
        mType = type;
    }

    @Override
    public final String buildUrlQuery()
    {
        // The keyword is URL-encoded, so reserved characters in it reach the query string
        // percent-escaped.
        return String.format("/api/v8/search/new_suggestion/?query=%s&type=%s", Uri.encode(mKeyWorld), mType);
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return super.prepareResultObject();
    }

    @Override
    protected final NetworkOperation.OperationResult parseResponseString(Context context, String response) {
        KeySearchResult results = (KeySearchResult) new KeySearchResult().fromJSONString(response);

        // A nonzero errorNo reports an HTTP 504 exception carrying the server's message, or a
        // fixed Chinese fallback when that message is empty. It returns null, so no success result
        // is built.
        if (results.errorNo != 0) {
            String errorMsg = results.errorMsg;
            if (TextUtils.isEmpty(errorMsg))
            {
                errorMsg = "暂时无法连接到服务器";
            }
            this.onRequestFailed(new NetworkOperation.HttpResponseException(504, errorMsg));
            return null;
        } else {
            return new NetworkOperation.OperationResult(results);
        }
    }
}
