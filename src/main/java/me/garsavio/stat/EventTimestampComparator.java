/*
 * Orders StatEvent objects by ascending timestamp.
 */
package me.garsavio.stat;

import java.util.Comparator;

final class EventTimestampComparator implements Comparator {
    final EventBuffer eventBuffer;

    EventTimestampComparator(EventBuffer eventBuffer) {
        this.eventBuffer = eventBuffer;
    }

    @Override
    public final int compare(Object lhs, Object rhs) {
        StatEvent first = (StatEvent) lhs;
        StatEvent second = (StatEvent) rhs;
        // Subtraction gives a negative result when the first is earlier: 5 - 8 = -3.
        return first.timestamp - second.timestamp;
    }
}
