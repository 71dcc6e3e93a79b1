/*
 * Fetches the inquiry configuration for a given type with a GET request that follows redirects,
 * and parses the JSON into InquiryConfig.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GetOperation;

public final class PhoneServiceInquiryConfigOperation extends GetOperation {

    private String mType;

    public PhoneServiceInquiryConfigOperation(final String type, NetworkOperation.OperationListener listener) {
        super(listener);
        mType = type;
    }

    @Override
    public final String buildUrlQuery() {
        // The type is appended as given, with no encoding. For example, type "x" requests
        // "/api/v8/inquiry/config/?type=x".
        return "/api/v8/inquiry/config/?type=" + mType;
    }

    @Override
    protected final JSONableObject prepareResultObject() {
        return new InquiryConfig();
    }

    @Override
    protected final boolean followRedirects() {
        return true;
    }

    public static class InquiryConfig extends JSONableObject {
        @JSONDict(key = "readme_before_buy")
        public String readme_before_buy;

        @JSONDict(key = "phone_time_index")
        public int phone_time_index = 1;
    }
}
