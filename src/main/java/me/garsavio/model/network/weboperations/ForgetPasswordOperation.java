/*
 * Posts a phone number, sent as the username field, to the account forget-password endpoint; the
 * reply is not parsed, since parseResponseString returns null.
 */
package me.garsavio.model.network.weboperations;

import android.content.Context;

public final class ForgetPasswordOperation extends PostOperation {

    private String phone;

    public ForgetPasswordOperation(String phone, OperationListener l) {
        super(l);
        this.phone = phone;
    }

    @Override
    public final String buildUrlQuery() {
        return "/api/accounts/forget/";
    }

    @Override
    protected final String[] getPostData() {
        return new String[] { "username", this.phone };
    }

    @Override
    protected final OperationResult parseResponseString(Context context, String str) {
        return null;
    }
}
