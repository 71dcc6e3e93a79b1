package me.garsavio.gradle.speed.api;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import me.garsavio.gradle.speed.api.segment.Segment;

/**
 * Writes collected speed segments to a new file in sPath, on a background thread, while the
 * SpeedMonitor switch is on.
 */
public final class SpeedRecorder {
    /** Folder of the record files: "speed" on external storage. */
    public static File sPath = new File(Environment.getExternalStorageDirectory(), "speed");

    /**
     * Saves a copy of segments, so the caller may go on filling its collection.
     */
    public static void record(Collection<Segment> segments) {
        // When the switch is off, or segments is null or empty, nothing is written and no folder
        // is made.
        if (!SpeedMonitor.isOn() || segments == null || segments.isEmpty()) {
            return;
        }
        sPath.mkdirs();
        // The folder is made on the caller's thread. Each call starts its own writer thread, so
        // several writes may run at once.
        new Thread(new SegmentWriter(new ArrayList<Segment>(segments)), "SpeedRecorder").start();
    }
}
