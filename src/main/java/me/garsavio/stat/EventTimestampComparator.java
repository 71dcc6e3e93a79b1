package me.garsavio.stat;

import java.util.Comparator;

/**
 * Orders StatEvent objects by timestamp, earliest first.
 */
final class EventTimestampComparator implements Comparator {
    final EventBuffer eventBuffer;

    EventTimestampComparator(EventBuffer eventbuffer) {
        eventBuffer = eventbuffer;
    }

    @Override
    public final int compare(Object obj, Object obj1) {
        StatEvent statevent = (StatEvent) obj;
        StatEvent statevent1 = (StatEvent) obj1;
        // A negative result puts the first event before the second.
        return statevent.timestamp - statevent1.timestamp;
    }
}
