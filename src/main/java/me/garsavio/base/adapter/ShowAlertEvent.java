/*
 * Event that flags whether an alert should show; the no-argument constructor means true.
 */
package me.garsavio.base.adapter;

public final class ShowAlertEvent {
	
	public boolean mNeedShow;
	
	public ShowAlertEvent() {
		this(true);
	}
	
	public ShowAlertEvent(final boolean needShow) {
		this.mNeedShow = needShow;
	}

}
