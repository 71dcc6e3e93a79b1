/*
 * Filename filter used only for its side effect: each file not named with today's date is deleted
 * as it is visited, and every name is rejected, so the listing comes back empty.
 */
package me.garsavio.statistic.memory;

import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;

final class OldFileCleaner implements FilenameFilter {
  final MemoryFile memoryFile;
  final String todayName;

  OldFileCleaner(MemoryFile memoryFile, String todayName) {
    this.memoryFile = memoryFile;
    this.todayName = todayName;
  }

  public final boolean accept(File dir, String filename) {
    if (!TextUtils.equals(filename, todayName)) {
      File file = new File(dir, filename);
      file.delete();
    }

    return false;
  }
}
