/*
 * Sends a phone number and an activation code to the account code-check endpoint as a POST
 * request. It supplies the path, the method and a flat array of form fields to the
 * NetworkOperation base. parseResponseString builds no result and returns null.
 */
package me.garsavio.model.network.weboperations;

import android.content.Context;

import me.garsavio.g7network.HttpMethod;
import me.garsavio.model.network.NetworkOperation;

public final class CheckActivateCodeOperation extends NetworkOperation {

    private String activateCode;
    private String username;

    public CheckActivateCodeOperation(final String username,
            final String activateCode, final OperationListener listener) {
        super(listener);
        this.username = username;
        this.activateCode = activateCode;
    }

    @Override
    public final String buildUrlQuery() {
        return "/accounts/check_activate_code/";
    }

    @Override
    protected final OperationResult parseResponseString(final Context context,
            final String responseString) {

        return null;
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected final String[] getPostData() {

        // Even indexes hold field names and odd indexes hold their values, so four slots carry two
        // fields. The username is sent under the key cellphone.
        String[] values = new String[4];
        values[0] = "cellphone";
        values[1] = this.username;

        values[2] = "activation_num";
        values[3] = this.activateCode;

        return values;
    }
}
