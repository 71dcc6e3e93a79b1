/*
 * Reports a send: its start with the message, then success or an error.
 */
package me.garsavio.family.unlimit;

import me.garsavio.family.unlimit.model.UnlimitMsg;

public interface SendCallback {
    public void onStart(UnlimitMsg msg);

    public void onSuccess(UnlimitMsg msg);

    public void onError(Exception error);
}
