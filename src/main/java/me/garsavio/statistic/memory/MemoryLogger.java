/*
 * Samples the app's Java heap size for the foreground page and feeds the statistics pipeline. init
 * decides once per install, from the device id hash, whether sampling is on and stores that
 * choice. record() throttles by size change and time, tags the sample with the top activity's
 * simple class name, hands it to MemoryFile and asks StatisticPoster to check for a due upload. In
 * debug mode with dumping enabled, it also triggers heap dumps whenever the heap passes a rising
 * threshold.
 */
package me.garsavio.statistic.memory;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.File;
import java.util.Random;

import me.garsavio.cyutil.path.StorageUtils;
import me.garsavio.cyutil.os.DeviceInfo;
import me.garsavio.statistic.StatisticPoster;
import me.garsavio.statistic.util.StatisticPrefs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取内存信息
 */
public class MemoryLogger {
  private static final String TAG = "MemoryLogger";
  private static final boolean DEBUG = false;

  /**
   * Sizes are in KB, matching totalMemory()/1024: a sample needs a 100 KB change, dumps start
   * above 71,680 KB, and each dump raises the bar by 10,240 KB.
   */
  private static final int MEMORY_SIZE_THRESHOLD = 100;
  private static final int DEFAULT_MEMORY_HEAP_THRESHOLD = 1024 * 70;
  private static final int MEMORY_STATISTIC_THRESHOLD = 50;
  private static final int RECORD_DURATION = 1000 * 3;


  private static volatile MemoryLogger mMemoryLogger;
  Context mContext;

  private int mLastMemorySize = 0;
  private int mHeapMemoryThreshold = DEFAULT_MEMORY_HEAP_THRESHOLD;
  private int HEAP_MEMORY_STEP = 1024 * 10;
  private long mLastRecordTime = 0;
  private boolean mEnableDumpHeap = false;
  private boolean mEnable;

  private static final String HEAP_DATA_DIR = "heap_memory";
  private boolean mDebug = false;

  private MemoryLogger(Context context) {
    mContext = context.getApplicationContext();
    init();
  }

  private void init() {
    //如果已经有标记，则直接获取，否则随机选择1/50的概率统计内存信息
    if (!StatisticPrefs.containMemoryKey(mContext)) {
      String deviceId = DeviceInfo.getInstance(mContext).getDeviceId();
      int statFlag = deviceId.hashCode();
      // Math.abs(Integer.MIN_VALUE) stays negative, so that one hash is swapped for a random value
      // in 0..49 before the modulo.
      if (statFlag == Integer.MIN_VALUE) {
        statFlag = new Random().nextInt(MEMORY_STATISTIC_THRESHOLD);
      }
      // Enabled only for a non-empty id whose absolute hash % 50 == 1 on API level 20 or lower;
      // e.g. hash -101 gives 101 % 50 = 1, so it is enabled.
      boolean enableStatisticMemory = !TextUtils.isEmpty(deviceId)
          && Math.abs(statFlag) % MEMORY_STATISTIC_THRESHOLD == 1
          && Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH;
      // Storing the result makes the choice stick across launches, since later runs skip this
      // block once the key exists.
      StatisticPrefs.enableStatMemory(mContext, enableStatisticMemory);
    }

    mEnable = StatisticPrefs.isEnableStatMemory(mContext);
  }

  public static MemoryLogger getInstance(Context context) {
    if (mMemoryLogger == null) {
      synchronized (MemoryLogger.class) {
        if (mMemoryLogger == null) {
          mMemoryLogger = new MemoryLogger(context);
        }
      }
    }

    return mMemoryLogger;
  }


  /**
   * 记录内存信息
   */
  public void record() {
    if (!(mEnable || mDebug)) {
      return;
    }
    int totalHeapSize = (int)(Runtime.getRuntime().totalMemory() / 1024);
    // Both gates must pass: with a previous 60,000 KB, 60,050 KB is skipped as a 50 KB change, and
    // 60,200 KB is kept only if 3 s have passed since the last kept sample.
    if (Math.abs(mLastMemorySize - totalHeapSize) < MEMORY_SIZE_THRESHOLD
        || Math.abs(System.currentTimeMillis() - mLastRecordTime) < RECORD_DURATION) {
      return;
    }

    // Updated before the package check, so a sample taken while another app is on top still counts
    // toward the throttle.
    mLastMemorySize = totalHeapSize;
    mLastRecordTime = System.currentTimeMillis();

    if (mDebug && mEnableDumpHeap) {
      dumpHeapDataIfNeed(totalHeapSize);
    }
    ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
    //获取当前activity
    ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
    String currentActivity = cn.getClassName();
    String currentPackage = cn.getPackageName();

    //只保存当前活动包里面的信息
    if (!TextUtils.equals(mContext.getPackageName(), currentPackage)) {
      return;
    }
    HeapRecord heapRecord = new HeapRecord(format(currentActivity), totalHeapSize);
    MemoryFile.getInstance(mContext).appendMemoryInfo(heapRecord.toJSONString());

    //唤醒StatisticPoster，上传内存信息
    StatisticPoster.getInstance(mContext).checkSendStatisticData();
  }

  private void dumpHeapDataIfNeed(int totalHeapSize) {
    if (totalHeapSize > mHeapMemoryThreshold) {
      // With the default 71,680 KB, a heap of 75,000 KB dumps and sets the next threshold to
      // 85,240 KB, so a slowly growing heap is not dumped on every sample.
      mHeapMemoryThreshold = totalHeapSize + HEAP_MEMORY_STEP;
      // Set before the dump thread starts, so MemoryNotification finds the flag when HeapDumpTask
      // finishes.
      StatisticPrefs.setExistHeapData(mContext, true);
      new Thread(new HeapDumpTask(this)).start();
    }
  }

  public File[] getHeapMemoryFileList() {
    return StorageUtils.getTempDataPath(HEAP_DATA_DIR).listFiles();
  }

  public String getHeapMemoryFileDir() {
    return StorageUtils.getTempDataPath(HEAP_DATA_DIR).getAbsolutePath();
  }

  public void deleteHeapDataDirectory() {
    StorageUtils.deleteDirectory(StorageUtils.getTempDataPath(HEAP_DATA_DIR));
    StatisticPrefs.setExistHeapData(mContext, false);
  }

  private static String format(String currentActivity) {
    // Keeps the part after the last dot: "a.b.MainActivity" becomes "MainActivity"; a name with no
    // dot or ending in a dot is returned unchanged, and null or empty gives "".
    String className = currentActivity;
    if (TextUtils.isEmpty(currentActivity)) {
      className = "";
    } else {
      int index = currentActivity.lastIndexOf(".");
      if (index != -1 && index != currentActivity.length() - 1) {
        className = currentActivity.substring(index + 1);
      }
    }
    return className;
  }

  public void enableDumpHeapData(boolean enable) {
    mEnableDumpHeap = enable;
  }

  public void setDebug(boolean debug) {
    mDebug = debug;
  }

  public void setHeapMemoryThreshold(int threshold) {
    // Value is in KB; it is raised again after each dump.
    mHeapMemoryThreshold = threshold;
  }

  public static final class HeapRecord {
    private String mClassName;
    private int mHeapAlloc;


    public HeapRecord(String className, int heapAlloc) {
      mClassName = className;
      mHeapAlloc = heapAlloc;
    }

    /**
     * Serialises to {"classname":..., "heapsize":...}, the keys MemoryFile.getUploadInfo reads
     * back.
     */
    public final String toJSONString() {
      JSONObject object = new JSONObject();
      try {
        object.put("classname", mClassName);
        object.put("heapsize", mHeapAlloc);
      } catch (JSONException e) {
        e.printStackTrace();
      }
      return (object instanceof JSONObject)?NBSJSONObjectInstrumentation.toString((JSONObject)object):object.toString();
    }
  }



}
