/*
 * Redirect-finished callback whose handler does nothing; it only keeps the holder it was made for.
 */
package me.garsavio.base.adapter;

import me.garsavio.model.data.protocol.CyRedirectHandler;

final class RedirectFinishListener implements CyRedirectHandler.OnRedirectFinishedListener {

	final QABaseViewHolder holder;

	RedirectFinishListener(final QABaseViewHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onCyRedirectFinished() {
		// Do nothing now
	}
}
