/*
 * Event bus type for the live screens that adds Serializable to the greenrobot EventBus and adds
 * no members.
 */
package me.garsavio.live;

import java.io.Serializable;

public final class LiveEventBus extends de.greenrobot.event.EventBus implements Serializable {
}
