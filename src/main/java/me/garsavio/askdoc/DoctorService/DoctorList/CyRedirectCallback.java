/*
 * Callback handed to CyRedirectHandler for a common card tap. It keeps the listener that created
 * it, and its finish hook does nothing.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import me.garsavio.model.data.protocol.CyRedirectHandler;

final class CyRedirectCallback implements CyRedirectHandler.OnRedirectFinishedListener {
    final CommonItemClickListener listener;

    CyRedirectCallback(CommonItemClickListener listener) {
        this.listener = listener;
    }

    @Override // me.garsavio.model.data.protocol.CyRedirectHandler.OnRedirectFinishedListener
    public final void onCyRedirectFinished() {
    }
}
