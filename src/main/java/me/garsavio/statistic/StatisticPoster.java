/*
 * Builds the memory-statistics payload and tracks when it was last handled. checkSendStatisticData
 * is called on each recorded sample and starts a StatisticPostTask thread once a day has passed
 * since the stored upload time; that task calls needSendStatisticData and then sendStatisticData
 * under mLock. The payload joins MemoryFile's per-page peak heap sizes with the app version and
 * device model.
 */
package me.garsavio.statistic;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import me.garsavio.cyutil.garsavio.DateTimeUtils;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.statistic.memory.MemoryFile;
import me.garsavio.statistic.util.StatisticPrefs;
import me.garsavio.statistic.util.Utility;

import org.json.JSONException;
import org.json.JSONObject;

public final class StatisticPoster {

  private static final String TAG = "StatisticPoster";
  private static final boolean DEBUG = false;

  private static StatisticPoster instance = null;
  private Context mContext = null;
  private String mVersionName;
  Object mLock = new Object();

  private StatisticPoster(Context context) {
    mContext = context.getApplicationContext();
    mVersionName = AppUtils.getVersionName(mContext);
  }

  public static StatisticPoster getInstance(Context context) {
    if (instance == null) {
      instance = new StatisticPoster(context);
    }
    return instance;
  }

  /**
   * Output shape is
   * {"memoryinfo":[{"classname","heapsize"}...],"baseinfo":{"app_version","phone_type"}}; a JSON
   * error is printed and whatever was added so far is returned.
   */
  public final String buildPostContent() {
    JSONObject object = new JSONObject();
    try {
      object.put("memoryinfo", MemoryFile.getInstance(mContext).getUploadInfo());
      JSONObject baseinfo = new JSONObject();
      baseinfo.put("app_version", mVersionName);
      baseinfo.put("phone_type", Build.MODEL);
      object.put("baseinfo", baseinfo);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return object instanceof JSONObject?NBSJSONObjectInstrumentation.toString((JSONObject)object):object.toString();
  }

  public final void checkSendStatisticData() {
    long lastUploadTime = StatisticPrefs.getUploadTime(mContext);
    // Math.abs also fires when the stored time is later than now, e.g. after the clock was set
    // back; 86,400,000 ms is 24 hours.
    if (Math.abs(System.currentTimeMillis() - lastUploadTime) >= 86400000) {
      Utility.newThread(new StatisticPostTask(this), "checkSendS").start();
    }

  }

  final boolean needSendStatisticData() {
    if (MemoryFile.getInstance(mContext).existUploadData()) {
      return true;
    } else {
      // With nothing to upload, the timestamp moves to today's early morning, so the next check
      // waits until a day after that.
      StatisticPrefs.setUploadTime(mContext, DateTimeUtils.getTodayEarlyMorning());
      return false;
    }
  }

  public final void sendStatisticData() {
    String content = buildPostContent();
    if (!TextUtils.isEmpty(content)) {
      // Once content is built, the earlier-day files are deleted and the upload time reset, so the
      // same records are not built again.
      MemoryFile.getInstance(mContext).deleteMemoryFile();
      StatisticPrefs.setUploadTime(mContext, System.currentTimeMillis());
    }
  }

}
