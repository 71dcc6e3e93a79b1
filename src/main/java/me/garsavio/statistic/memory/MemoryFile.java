/*
 * Stores per-page heap samples in one file per day and summarises earlier days for upload.
 * appendMemoryInfo buffers samples in memory and a SaveThread flushes them to today's file, one
 * Base64 line each. getUploadInfo reads every file except today's and keeps the largest heap size
 * per page name, and deleteMemoryFile removes those earlier files after a send. Locking uses the
 * singleton instance, both through synchronized methods and the explicit block.
 */
package me.garsavio.statistic.memory;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.garsavio.cyutil.garsavio.DateTimeUtils;
import me.garsavio.cyutil.path.StorageUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 记录上传的记录
 */
public class MemoryFile {

  private static final boolean DEBUG = false;
  private static final String TAG = "MemoryFile";

  private static volatile MemoryFile instance = null;
  private Context mContext;
  /**
   * Buffer of JSON sample strings waiting to be written, guarded by the instance lock.
   */
  private List<String> mMemoryInfoList;

  public static final String MEMORY_DIRECTORY = ".statictic_memory";

  private MemoryFile(Context context) {
    mContext = context.getApplicationContext();
    mMemoryInfoList = new ArrayList<>();
  }

  public static MemoryFile getInstance(Context context) {
    if (instance == null) {
      synchronized (MemoryFile.class) {
        if (instance == null) {
          instance = new MemoryFile(context.getApplicationContext());
        }
      }
    }

    return instance;
  }

  /**
   * 添加统计信息，超过5个统计信息时写入文件
   */
  public void appendMemoryInfo(String memoryInfo) {
    if (!TextUtils.isEmpty(memoryInfo)) {
      // Locks the singleton, the same monitor the synchronized methods use, so an add cannot
      // interleave with the snapshot and clear in saveMemoryInfoToFile.
      synchronized (MemoryFile.instance) {
        mMemoryInfoList.add(memoryInfo);
        // A save starts on the sixth buffered record, and again on each record added before that
        // save has cleared the list.
        if (mMemoryInfoList.size() > 5) {
          new SaveThread().start();
        }
      }
    }

  }

  private synchronized void saveMemoryInfoToFile() {
    // Copying then clearing under the lock means each buffered record is written once.
    ArrayList list = new ArrayList(mMemoryInfoList);
    mMemoryInfoList.clear();

    appendToFile(list);
  }


  /**
   * 添加到文件中，每天生成一个文件
   */
  private synchronized void appendToFile(List<String> memoryInfoList) {
    BufferedWriter writer = null;
    try {
      File file = ensureFileExist();
      writer = new BufferedWriter(new FileWriter(file, true));
      for (String memoryInfo : memoryInfoList) {
        if (!TextUtils.isEmpty(memoryInfo)) {
          // NO_WRAP keeps each record on one line, so readLine in getUploadInfo returns exactly
          // one record.
          writer.append(new String(Base64.encode(memoryInfo.getBytes(), Base64.NO_WRAP)));
          writer.newLine();
        }
      }
      writer.flush();
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      if (writer != null) {
        try {
          writer.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
  }


  /**
   * 汇总今天以前的记录，每个页面取最大的堆大小
   */
  public JSONArray getUploadInfo() {
    JSONArray uploadArray = new JSONArray();
    BufferedReader reader = null;
    Map<String, Integer> classNameMap = new HashMap<>();
    try {
      int uploadCount = 0;
      String todayDate = DateTimeUtils.convertDate2Str(System.currentTimeMillis());
      // Only files not named with today's date are read; a missing directory makes listFiles
      // return null and yields an empty array.
      File[] fileArray = StorageUtils.getTempDataPath(MEMORY_DIRECTORY).listFiles(new ExpiredFileFilter(this, todayDate));
      if (fileArray == null || fileArray.length == 0) {
        return uploadArray;
      }

      for (int i = 0; i < fileArray.length; i++) {
        File file = fileArray[i];
        reader = new BufferedReader(new FileReader(file));
        String data;
        int heapSize;
        while ((data = reader.readLine()) != null) {
          if (TextUtils.isEmpty(data)) {
            continue;
          }

          byte[] base64Record = Base64.decode(data, Base64.NO_WRAP);
          JSONObject jsonObject = NBSJSONObjectInstrumentation.init(new String(base64Record));
          String className = jsonObject.getString("classname");
          Integer heapSizeInteger = jsonObject.getInt("heapsize");
          // Keeps the peak per page: records A=80000, A=90000, A=85000 leave A mapped to 90000.
          if (classNameMap.get(className) == null) {
            classNameMap.put(className, heapSizeInteger);
          } else {
            if (classNameMap.get(className) < heapSizeInteger) {
              classNameMap.put(className, heapSizeInteger);
            }
          }

          /**
           * 最多统计50个信息
           */
          if (++uploadCount > 50) {
            // Past 50 records the rest of the current file is skipped; the count is not reset, so
            // each later file contributes only its first record.
            break;
          }
        }

      }

      Set<Map.Entry<String, Integer>> entrySet = classNameMap.entrySet();
      for (Map.Entry<String, Integer> entry : entrySet) {
        JSONObject memoryInfo = new JSONObject();
        memoryInfo.put("classname", entry.getKey());
        memoryInfo.put("heapsize", entry.getValue());
        uploadArray.put(memoryInfo);
      }

    } catch (Exception e) {
      e.printStackTrace();
      // Any read or parse error discards the earlier-day files, and because entries are copied
      // into the array only after all files are read, an empty array is returned.
      deleteMemoryFile();
    } finally {
      try {
        if (reader != null) {
          reader.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return uploadArray;
  }

  private File ensureFileExist() {
    File parentDir = StorageUtils.getTempDataPath(MEMORY_DIRECTORY);
    if (!parentDir.exists()) {
      parentDir.mkdirs();
    }
    // Naming the file by the date string gives one file per day that later saves append to.
    File file = new File(parentDir, DateTimeUtils.convertDate2Str(System.currentTimeMillis()));

    try {
      if (!file.exists()) {
        file.createNewFile();
      }
    } catch (IOException e) {
    }

    return file;
  }

  /**
   * 删除超出一天的内存文件
   */
  public synchronized void deleteMemoryFile() {
    String todayDate = DateTimeUtils.convertDate2Str(System.currentTimeMillis());
    // list is called only for the filter's side effect: OldFileCleaner deletes each non-today file
    // and rejects every name.
    StorageUtils.getTempDataPath(MEMORY_DIRECTORY).list(new OldFileCleaner(this, todayDate));
  }

  public boolean existUploadData() {
    File file = StorageUtils.getTempDataPath(MEMORY_DIRECTORY);
    final String[] files = file.list();
    // list returns null for a missing directory, which the null test covers even though it runs
    // before the exists check.
    if (!file.exists()
        || files == null
        || files.length == 0) {
      return false;
    }
    String todayName = DateTimeUtils.convertDate2Str(System.currentTimeMillis());
    // A lone file named today holds only the current day's data, so there is nothing to upload
    // yet.
    if (files.length <= 1 && TextUtils.equals(files[0], todayName)) {
      return false;
    }

    return true;
  }

  private final class SaveThread extends Thread {
    public final void run() {
      saveMemoryInfoToFile();
    }
  }

}
