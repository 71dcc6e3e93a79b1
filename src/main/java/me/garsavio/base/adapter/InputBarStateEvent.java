/*
 * Event that carries whether the input bar should be shown; the flag is fixed at construction.
 */
package me.garsavio.base.adapter;

public final class InputBarStateEvent {

	private boolean mIsVisible;

	public InputBarStateEvent(boolean show) {
		this.mIsVisible = show;
	}

	public final boolean isVisible() {
		return mIsVisible;
	}
}
