/*
 * Receives either the loaded messages or the error that stopped the load.
 */
package me.garsavio.family.unlimit;

import java.util.List;

import me.garsavio.family.unlimit.model.UnlimitMsg;

public interface LoadMsgCallback {

    public void onLoadSuccess(List<UnlimitMsg> msgList);

    public void onLoadFailed(Exception error);
}
