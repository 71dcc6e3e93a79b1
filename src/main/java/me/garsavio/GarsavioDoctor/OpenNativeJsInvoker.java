/*
 * Handles the openNative script call by parsing the JSON string into a JumpInfo and passing it to
 * JumpInfoInvoker; it reports true whatever the jump does.
 */
package me.garsavio.GarsavioDoctor;

import android.content.Context;

import me.garsavio.base.jsInject.JsInjector;
import me.garsavio.model.data.protocol.JumpInfo;
import me.garsavio.model.data.protocol.JumpInfoInvoker;

final class OpenNativeJsInvoker implements JsInjector.InvokeMethodCallback {
    @Override
    public final boolean invoke(Context context, String jsonString) {
        JumpInfo jumpInfo = (JumpInfo) new JumpInfo().fromJSONString(jsonString);
        new JumpInfoInvoker(context).invoke(jumpInfo);
        return true;
    }
}
