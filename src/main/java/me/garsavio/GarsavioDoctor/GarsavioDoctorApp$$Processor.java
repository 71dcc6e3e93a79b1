/*
 * Routes the auto-logout broadcast action to GarsavioDoctorApp.onManualLogin; the action listed in
 * getBroadcastActions and the case label must match the string in that method's annotation.
 */
package me.garsavio.GarsavioDoctor;

import android.content.Intent;

import me.garsavio.g7anno.processor.ContextProcessor;

public class GarsavioDoctorApp$$Processor<T extends GarsavioDoctorApp> extends ContextProcessor<T> {
    @Override
    protected String[] getBroadcastActions(T target) {
        return new String[]{"me.garsavio.cyauth.auth.CYAuth.ACTION_AUTO_LOGOUT"};
    }

    @Override
    protected void onReceiveBroadcastInternal(T target, Intent intent) {
        // Any other action matches no case and is ignored.
        switch (intent.getAction()) {
            case "me.garsavio.cyauth.auth.CYAuth.ACTION_AUTO_LOGOUT":
                target.onManualLogin(target, intent);
                break;
        }
    }
}
