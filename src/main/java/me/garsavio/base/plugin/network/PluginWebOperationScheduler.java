package me.garsavio.base.plugin.network;

import android.content.Context;

import me.garsavio.model.network.OperationRunner;

/**
 * Sends plugin operations through the base OperationRunner; pluginSendOperation passes each one to
 * sendOperation and returns its int unchanged.
 */
public class PluginWebOperationScheduler extends OperationRunner{

    public PluginWebOperationScheduler(Context context) {
        super(context);
    }

    public int pluginSendOperation(PluginWebOperation operation) {
        return super.sendOperation(operation);
    }
}
