/*
 * Connects broadcasts to GarsavioApp methods. getBroadcastActions supplies four action strings,
 * and onReceiveBroadcastInternal switches on an incoming intent's action to call the matching
 * handler. It passes the component both as the receiver and as the first argument.
 */
package me.garsavio.model.app;

import android.content.Intent;

import me.garsavio.g7anno.processor.ContextProcessor;

public class GarsavioApp$$Processor<T extends GarsavioApp> extends ContextProcessor<T> {
    @Override
    protected String[] getBroadcastActions(T component) {
        // Each string here must equal a case label below, or that action reaches no handler.
        return new String[] { GarsavioApp.ACTION_USER_ALLOW_GPRS
        , GarsavioApp.ACTION_APP_INIT
        , "me.garsavio.GarsavioIntent.ACTION_DOC_REPLIED_MSG_CLICKED"
        , "me.garsavio.Common.Modules.CoinModule.DownloadApps.FINISH"
        };
    }
    @Override
    protected void onReceiveBroadcastInternal(T component, Intent intent) {
        // An action matching no case does nothing, and a null action makes this string switch
        // throw NullPointerException.
        switch (intent.getAction()) {
            case GarsavioApp.ACTION_USER_ALLOW_GPRS: {
               component.onUserAllowGPRS(component, intent);
                break;
            }
            case GarsavioApp.ACTION_APP_INIT: {
               component.initApplication(component, intent);
                break;
            }
            case "me.garsavio.GarsavioIntent.ACTION_DOC_REPLIED_MSG_CLICKED": {
               component.onDocRepliedHandled(component, intent);
                break;
            }
            case "me.garsavio.Common.Modules.CoinModule.DownloadApps.FINISH": {
               component.onDownloadUpdateFinish(component, intent);
                break;
            }
        }
    }
}
