/*
 * Network operation for plugin requests, built on NetworkOperation. It wraps parsed results in
 * PluginWebOperationRequestResult, and its overrides return no query string and empty post data.
 * The remaining settings defer to the base class.
 */
package me.garsavio.base.plugin.network;

import android.content.Context;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7network.HttpMethod;
import me.garsavio.model.network.NetworkOperation;

public class PluginWebOperation extends NetworkOperation {

    public PluginWebOperation() {

    }

    public PluginWebOperation(PluginWebOperationCallback... callbacks) {
        super(callbacks);
    }

    /**
     * Calls the base parser directly rather than the override, so there is no recursion. A null
     * base result stays null; otherwise its data is rewrapped.
     */
    public PluginWebOperationRequestResult pluginParseResponseString(Context context, String value) {
        NetworkOperation.OperationResult result = super.parseResponseString(context, value);
        return result == null ? null : new PluginWebOperationRequestResult(result.getData());
    }

    /**
     * Sends the base class's parsing through the plugin wrapper above.
     */
    @Override
    protected NetworkOperation.OperationResult parseResponseString(Context context, String value) {
        return pluginParseResponseString(context, value);
    }

    @Override
    public String buildUrlQuery() {
        return null;
    }

    @Override
    protected HttpMethod getMethod() {
        return super.getMethod();
    }

    @Override
    protected String[] getPostData() {
        return new String[0];
    }

    @Override
    protected JSONableObject prepareResultObject() {
        return super.prepareResultObject();
    }

    @Override
    protected int getReadTimeout() {
        return super.getReadTimeout();
    }

    @Override
    protected int getConnectionTimeout() {
        return super.getConnectionTimeout();
    }
}
