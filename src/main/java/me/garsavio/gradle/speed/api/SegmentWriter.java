/*
 * A Runnable, so the dump can run on another thread; each run creates one output file in the
 * directory held by SpeedRecorder.sPath and writes into it the records of whatever the collection
 * holds at that moment.
 */
package me.garsavio.gradle.speed.api;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;

import me.garsavio.gradle.speed.api.segment.Segment;

// Writes the start and end record of every segment to a file named after the current time.
final class SegmentWriter implements Runnable {
    final Collection segments;

    SegmentWriter(Collection collection) {
        this.segments = collection;
    }

    @Override
    public final void run() {
        try {
            // The name has one-second resolution, so two runs within the same second target the
            // same file, and FileWriter truncates it.
            BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(new File(SpeedRecorder.sPath, new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()))));
            for (Segment segment : (Collection<Segment>) this.segments) {
                // Records are written exactly as stored, with no separator added, so any line
                // breaks must already be inside the start and end strings.
                if (segment.start != null) {
                    bufferedWriter.write(segment.start);
                }
                if (segment.end != null) {
                    bufferedWriter.write(segment.end);
                }
            }
            bufferedWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
