/*
 * Filename filter for MemoryFile.getUploadInfo that accepts every daily file except today's, so
 * only finished days are read while today's file may still grow.
 */
package me.garsavio.statistic.memory;

import android.text.TextUtils;

import java.io.File;
import java.io.FilenameFilter;

final class ExpiredFileFilter implements FilenameFilter {
  final MemoryFile memoryFile;
  final String todayName;

  ExpiredFileFilter(MemoryFile memoryFile, String todayName) {
    this.memoryFile = memoryFile;
    this.todayName = todayName;
  }

  public final boolean accept(File dir, String filename) {
    return !TextUtils.equals(filename, todayName);
  }
}
