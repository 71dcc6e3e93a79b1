/*
 * Supplies a redirect-finished listener whose callback does nothing, so redirects end with no
 * follow-up.
 */
package me.garsavio.base.utils;

import me.garsavio.model.data.protocol.CyRedirectHandler;

final class CyRedirectFinishListener implements CyRedirectHandler.OnRedirectFinishedListener {

    @Override
    public final void onCyRedirectFinished() {
    }

}
