/*
 * Marker event with no fields; its type alone is the message.
 */
package me.garsavio.base.adapter;

public final class CloseMoreEvent {

	public CloseMoreEvent() {
	}
}
