/*
 * Serves the daily configuration through CachedDataManager. Getters read the locally cached
 * DailyRequestData. localDataFromString and localDataToString convert that data to and from stored
 * text under the file name DailyRequestManager. getRemoteData queues a DailyRequestOperation that
 * carries a DailyRequestListener bound to this manager. The manager is a soft-referenced
 * singleton, and package-private helpers cache emoji images in the background and schedule a retry
 * five minutes later.
 */
package me.garsavio.model.dailyreq;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Pair;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;

import me.garsavio.cyutil.cache.BitmapCache;
import me.garsavio.cyutil.os.TimeUtils;
import me.garsavio.common.util.ImageUploader;
import me.garsavio.g7network.HttpTask;
import me.garsavio.model.data.ClinicInfo;
import me.garsavio.model.data.DocGoodAt;
import me.garsavio.model.data.Survey;
import me.garsavio.model.datamanager.CachedDataManager;

import org.json.JSONObject;

public final class DailyRequestManager extends CachedDataManager<DailyRequestData> {
    public static final int MAX_REFRESH_TIME = 5;
    /**
     * Held softly, so the instance can be reclaimed under memory pressure; getInstance then builds
     * a new one.
     */
    private static SoftReference<DailyRequestManager> sManager = null;
    public static boolean requestSuccess = false;

    /**
     * Passes each URL to BitmapCache.addBitmapToCache in doInBackground; an IOException on one URL
     * is logged and the loop moves on to the next.
     */
    public static final class SaveEmojiTask extends HttpTask<Void, Void, Void> {
        private final Context mContext;
        private final ArrayList<String> mUrls;

        public SaveEmojiTask(@NonNull Context context, @NonNull ArrayList<String> list) {
            // Keeps the application context, not the caller's, so the task holds no reference to
            // an activity.
            this.mContext = context.getApplicationContext();
            this.mUrls = list;
        }

        @Override
        @Nullable
        protected final Void doInBackground(Void... params) {
            BitmapCache cache = BitmapCache.getInstance(this.mContext);
            for (int i = 0; i < this.mUrls.size(); i++) {
                try {
                    cache.addBitmapToCache(this.mUrls.get(i));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }

    /**
     * Creates a manager when none exists or the previous one was reclaimed; otherwise it returns
     * the same instance.
     */
    public static DailyRequestManager getInstance() {
        DailyRequestManager dailyRequestManager;
        if (sManager == null || sManager.get() == null) {
            sManager = new SoftReference<>(new DailyRequestManager());
        }
        dailyRequestManager = sManager.get();
        return dailyRequestManager;
    }

    /**
     * These getters read straight through getLocalData() with no fallback; only getIdeaPrice and
     * getClinicList substitute defaults.
     */
    public final ArrayList<DocGoodAt> getDocGoodAtList() {
        return getLocalData().getDocGoodAtList();
    }

    public final String getClinicDisclaimerInfo() {
        return getLocalData().getClinicDisclaimerInfo();
    }

    public final String getAskWelcomeInfo() {
        return getLocalData().getAskWelcomeInfo();
    }

    public final String getSymptomDescInfo() {
        return getLocalData().getSymptomDescInfo();
    }

    public final String getHealthInfoNoDiseaseInfo() {
        return getLocalData().getHealthInfoNoDiseaseInfo();
    }

    public final Survey getSurvey() {
        return getLocalData().getSurvey();
    }

    public final String getSimilarProblemHint() {
        return getLocalData().getSimilarProblemHint();
    }

    public final String getRefundHint() {
        return getLocalData().getRefundHint();
    }

    public final int getProblemPrice() {
        return getLocalData().getProblemPrice();
    }

    public final String getIdeaPrice() {
        String ideaPrice = getLocalData().getIdeaPrice();
        // Null or empty text from the data falls back to a built-in label.
        if (TextUtils.isEmpty(ideaPrice)) {
            return "82.5%用户选择";
        }
        return ideaPrice;
    }

    public final String getNewVersion() {
        return getLocalData().getNewVersion();
    }

    public final String getNewUpdates() {
        return getLocalData().getNewUpdates();
    }

    public final String getContactNumber() {
        return getLocalData().getContactNumber();
    }

    @Override
    protected final DailyRequestData localDataFromString(String string) {
        try {
            // On any parse failure this returns a fresh DailyRequestData, so callers get the class
            // defaults instead of an exception.
            return (DailyRequestData) new DailyRequestData().fromJSONObject(NBSJSONObjectInstrumentation.init(string));
        } catch (Exception e) {
            e.printStackTrace();
            return new DailyRequestData();
        }
    }

    @Override
    protected final String localDataToString(DailyRequestData data) {
        // Must round-trip with localDataFromString: the text produced here is what that method
        // parses back.
        return data.toString();
    }

    /**
     * Returns true on every path, so a non-forced getRemoteData sends the request each time.
     */
    private boolean shouldUpdate(Context ctx) {
        DailyRequestData localData = getLocalData();
        if (localData != null && localData.getRefreshedDate() < TimeUtils.getTodayInt()) {
            localData.getRefreshTimes();
        }
        return true;
    }

    public final void forceUpdate(Context context) {
        // Passing true skips shouldUpdate, and no listener is supplied.
        getRemoteData(context, null, true);
    }

    @Override
    public final void getRemoteData(Context context, CachedDataManager.RemoteDataListener listener) {
        getRemoteData(context, listener, false);
    }

    /**
     * The listener argument is not used here; the response goes to a new DailyRequestListener
     * bound to this manager and context. Each send also calls ImageUploader.loadQiniuServerConfig.
     */
    public final void getRemoteData(Context context, CachedDataManager.RemoteDataListener listener, boolean shouldUpdate) {
        if (shouldUpdate || shouldUpdate(context)) {
            getScheduler(context).sendOperation(new DailyRequestOperation(new DailyRequestListener(this, context)));
            ImageUploader.loadQiniuServerConfig(context);
        }
    }

    final void saveEmoji(@NonNull Context context, @NonNull ArrayList<Pair<String, String>> urls) {
        // An empty list starts no task. Only the second element of each pair is collected, so
        // (smile, a.png) contributes a.png.
        if (urls.size() != 0) {
            ArrayList<String> imgUrls = new ArrayList<>();
            for (Pair<String, String> pair : urls) {
                imgUrls.add(pair.second);
            }
            new SaveEmojiTask(context, imgUrls).execute(new Void[0]);
        }
    }

    final void scheduleRetry(Context context) {
        // Posts a RemoteDataTask on the main looper after 300000 ms, which is five minutes. Each
        // call queues its own retry, and nothing here cancels it.
        new Handler(context.getMainLooper()).postDelayed(new RemoteDataTask(this, context), 300000);
    }

    @Override
    protected final String getDataFileName() {
        return "DailyRequestManager";
    }

    public final ArrayList<ClinicInfo> getClinicList() {
        // Starts from the filtered list, which drops clinic id 23. If the field is null, or the
        // filter leaves nothing (for example when the only clinic had id 23), DefaultDataFactory's
        // clinics are returned.
        ArrayList<ClinicInfo> clinicList = getLocalData().getClinicList();
        if (clinicList == null || clinicList.size() == 0) {
            return DefaultDataFactory.getDefaultClinic();
        }
        return clinicList;
    }
}
