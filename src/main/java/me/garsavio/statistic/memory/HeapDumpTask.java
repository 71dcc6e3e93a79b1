/*
 * Writes an hprof heap dump into the heap_memory temp directory, named by the current time in
 * milliseconds, then posts the memory warning notification. An IOException is only printed, so the
 * notification is still posted when the dump fails, because the heap-data flag was set before this
 * task started.
 */
package me.garsavio.statistic.memory;

import android.os.Debug;

import java.io.File;
import java.io.IOException;

import me.garsavio.cyutil.path.StorageUtils;
import me.garsavio.statistic.MemoryNotification;

final class HeapDumpTask implements Runnable{
  final MemoryLogger logger;

  HeapDumpTask(MemoryLogger logger) {
    this.logger = logger;
  }

  public final void run() {
    File file = StorageUtils.getTempDataPath("heap_memory");
    String fileName = String.valueOf(System.currentTimeMillis());
    String path = StorageUtils.getTempDataFile(file.getAbsolutePath(), fileName).getAbsolutePath();
    try {
      Debug.dumpHprofData(path);
    } catch (IOException e) {
      e.printStackTrace();
    }
    MemoryNotification.displayNotification(logger.mContext);
  }
}
