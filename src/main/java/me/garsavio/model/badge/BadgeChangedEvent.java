/*
 * EventBus message carrying the latest Badge, or an empty one after clearBadge.
 */
package me.garsavio.model.badge;

public final class BadgeChangedEvent {

    public Badge badge ;

    public BadgeChangedEvent(Badge badge) {
        this.badge = badge;
    }
}
