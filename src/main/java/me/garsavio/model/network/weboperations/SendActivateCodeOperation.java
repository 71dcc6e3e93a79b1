/*
 * Asks the server to send an activation code to a phone number by POSTing phone and from_type, and
 * adds signed headers to the request. The signature is computed from the array that getPostData
 * returns, so the signed fields and the sent fields come from the same method. The reply is parsed
 * into a RequestActivateCodeResultDetail.
 */
package me.garsavio.model.network.weboperations;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import me.garsavio.model.app.HostConfig;

public final class SendActivateCodeOperation extends PostOperation {

    private String username;
    private String fromType;

    public SendActivateCodeOperation(final String username, final String fromType,
            final OperationListener listener) {
        super(listener);

        this.username = username;
        this.fromType = fromType;
    }

    @Override
    public final String buildUrlQuery() {
        return "/api/accounts/send_activate_code/";
    }

    @Override
    protected final OperationResult parseResponseString(final Context context,
            final String responseString) {
        RequestActivateCodeResultDetail result = new RequestActivateCodeResultDetail();
        result.fromJSONString(responseString);
        return new OperationResult(result);
    }

    @Override
    protected final String[] getPostData() {

        // Two name/value pairs. The username is sent under the key phone.
        String[] values = new String[4];
        values[0] = "phone";
        values[1] = this.username;

        values[2] = "from_type";
        values[3] = this.fromType;

        return values;
    }

    @Override
    protected final Map<String, String> getHeaders() {
        Map<String, String> headers = super.getHeaders();

        // Without a context, no signing is done and the superclass headers are returned unchanged,
        // which may be null.
        if (getContext() != null) {
            if (headers == null) {
                // A new map is created only when the superclass supplied none.
                headers = new ConcurrentHashMap<String, String>();
            }

            ConcurrentHashMap<String, String> sign = HostConfig.getInstance(getContext()).getSignedHeader(
                    context, getPostData());

            // A null signature leaves the headers as they are. Otherwise every signed entry is
            // added, replacing any header with the same name.
            if (sign != null) {
                headers.putAll(sign);
            }
        }
        return headers;
    }
}
