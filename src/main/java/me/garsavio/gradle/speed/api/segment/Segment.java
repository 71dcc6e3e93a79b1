/*
 * Mutable pair of record strings; either half may be null.
 */
package me.garsavio.gradle.speed.api.segment;

public final class Segment {
    public String start;
    public String end;

    public Segment(String start, String end) {
        this.start = start;
        this.end = end;
    }
}
