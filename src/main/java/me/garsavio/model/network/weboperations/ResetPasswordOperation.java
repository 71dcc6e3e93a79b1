/*
 * Resets an account password by POSTing the phone number, the verification code and the new
 * password to the reset endpoint. parseResponseString builds no result and returns null.
 */
package me.garsavio.model.network.weboperations;

import android.content.Context;

import me.garsavio.g7network.HttpMethod;
import me.garsavio.model.network.NetworkOperation;

public final class ResetPasswordOperation extends NetworkOperation {

    private String cellphone;
    private String capture;
    private String password;

    public ResetPasswordOperation(final String cellphone, final String capture, final String password,
            final OperationListener l) {
        super(l);
        this.cellphone = cellphone;
        this.capture = capture;
        this.password = password;
    }

    @Override
    public final String buildUrlQuery() {
        return "/accounts/new_reset_password/";
    }

    @Override
    protected final OperationResult parseResponseString(final Context context, final String responseString) {
        return null;
    }

    @Override
    public final HttpMethod getMethod() {
        return HttpMethod.POST;
    }

    @Override
    protected final String[] getPostData() {
        // Three name/value pairs. The value held in capture is sent under activation_num, the same
        // key that CheckActivateCodeOperation uses for its code.
        String[] values = new String[6];
        values[0] = "cellphone";
        values[1] = this.cellphone;
        values[2] = "activation_num";
        values[3] = this.capture;
        values[4] = "password";
        values[5] = this.password;
        return values;
    }
}
