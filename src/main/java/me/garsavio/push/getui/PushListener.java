/*
 * Callbacks for pushed payload text and for the assigned client id.
 */
package me.garsavio.push.getui;

import android.content.Context;

public interface PushListener {
    void onHandlePushMessage(Context context, String data);

    void onSetClientId(Context context, String cid);
}
