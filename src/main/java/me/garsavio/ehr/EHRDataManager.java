/*
 * Keeps one shared manager that syncs a user's health records between the local EhrDatabase and
 * the server. syncEHRData starts a run and is guarded by mRunning. If no default profile is known
 * it fetches profiles first; otherwise it posts EHRSyncTask on mHandler, which uploads the pending
 * profile, the pending tools and the pending deletions. Only the deletion branch continues through
 * callbacks: deletes, then fetchEHRRecords, then uploadEHRRecords. Whichever step ends that chain
 * clears mRunning. The callbacks reach back into the package-private fields mRunning, mHandler,
 * mSyncTask, mActivityReference and mPref.
 */
package me.garsavio.ehr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.ehr.db.EHRDelete;
import me.garsavio.ehr.db.EHRRecord;
import me.garsavio.ehr.db.EhrDatabase;
import me.garsavio.ehr.profile.ProfileManager;
import me.garsavio.ehr.profile.ProfileRecord;
import me.garsavio.ehr.tool.HealthTool;
import me.garsavio.g7network.HttpMethod;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.OperationRunner;
import me.garsavio.model.network.weboperations.GenericJsonOperation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EHRDataManager {
    private static final String tag = "EHRDataManager";
    /**
     * Null until getInstance(activity) or createInstance has run, so getInstance() can return
     * null.
     */
    private static EHRDataManager sInstance;
    /**
     * Preference key for the time of the last successful record fetch; EHRRecordsFetchCallback
     * writes the same key as a literal, so both spellings must stay equal.
     */
    private static final String LAST_FETCH_TIME = "ehrLastFetchTime";
    private OperationRunner mAppScheduler;
    private BroadcastReceiver mBroadcastReceiver;
    /**
     * Created in the constructor with no looper argument, so it posts mSyncTask to the looper of
     * the thread that first builds the singleton.
     */
    Handler mHandler;
    Runnable mSyncTask;
    /**
     * Weak so the singleton does not keep an activity alive; it is replaced by setActivity and
     * syncEHRData, and a cleared reference stops fetchEHRProfiles from sending.
     */
    WeakReference<FragmentActivity> mActivityReference;
    SharedPreferences mPref;
    /**
     * Set when syncEHRData starts a run and cleared by whichever callback or early return ends it;
     * while true, further syncEHRData calls only refresh the activity reference.
     */
    boolean mRunning;

    public static EHRDataManager getInstance() {
        return sInstance;
    }

    /**
     * The activity's scheduler is used only when no instance exists yet; later calls keep the
     * first scheduler and only swap in the new activity.
     */
    public static EHRDataManager getInstance(final CYSupportNetworkActivity activity) {
        sInstance = createInstance(activity.getScheduler());
        sInstance.setActivity(activity);
        return sInstance;
    }

    public static EHRDataManager createInstance(final OperationRunner scheduler) {
        if (sInstance == null) {
            sInstance = new EHRDataManager(scheduler);
        }
        return sInstance;
    }

    /**
     * Registers LoginChangedReceiver for the local "login_changed" broadcast on the application
     * context, once for the life of the singleton.
     */
    private EHRDataManager(final OperationRunner appScheduler) {
        this.mAppScheduler = appScheduler;
        this.mHandler = new Handler();
        this.mSyncTask = new EHRSyncTask(this);
        this.mBroadcastReceiver = new LoginChangedReceiver(this);
        final IntentFilter intentFilter = new IntentFilter("login_changed");
        LocalBroadcastManager.getInstance(GarsavioApp.getAppContext()).registerReceiver(this.mBroadcastReceiver, intentFilter);
    }

    public final void setActivity(final FragmentActivity fragmentActivity) {
        this.mActivityReference = new WeakReference<FragmentActivity>(fragmentActivity);
    }

    public final void syncEHRData(final FragmentActivity activity, final NetworkOperation.OperationListener operationListener) {

        // The reference is updated before the mRunning check, so even an ignored call changes
        // which activity later steps use.
        this.mActivityReference = new WeakReference<FragmentActivity>(activity);
        if (!this.mRunning) {
            this.mRunning = true;
            // Without a default profile id (-1) or a loaded profile record, profiles are fetched
            // first, and EHRProfilesCallback posts the sync task once a default id exists;
            // otherwise the sync task is posted directly.
            if (ProfileManager.getInstance().getDefaultId() == -1 || ProfileManager.getInstance().getProfileRecord() == null) {
                this.fetchEHRProfiles(operationListener);
            } else {
                this.mHandler.post(this.mSyncTask);
            }
        }
    }

    /**
     * Sends a blocking fetch of the profile detail tied to the activity; b decides whether the
     * loading string is shown, with null meaning no message. The raw reply goes to
     * EHRProfilesCallback, which also forwards to the given listener. Without a live activity
     * nothing is sent and the run ends here.
     */
    public final void fetchEHRProfiles(final NetworkOperation.OperationListener operationListener, final boolean b) {
        final EHRProfilesCallback callback = new EHRProfilesCallback(this, operationListener);
        final FragmentActivity fragmentActivity = mActivityReference.get();
        if (fragmentActivity != null) {
            mAppScheduler.sendBlockOperation(fragmentActivity, new EHRStringOperation("/ehr/v2/ehr_basic_data/detail/", callback), b ? fragmentActivity.getString(AppResources.EHRStrings.loading) : null);
            return;
        }
        this.mRunning = false;
    }

    public final void fetchEHRProfiles(final NetworkOperation.OperationListener listener) {
        fetchEHRProfiles(listener, true);
    }

    /**
     * Moves every record of each tool class from the db_default store into the store reached
     * through the static EhrDatabase.insertOne, stamping each with the given member id. Tool
     * classes with no rows are left untouched. Called from EHRProfilesCallback when a profile
     * marked default is saved.
     */
    final void transformLocalData(final int member) {
        final EhrDatabase ehrDatabase = new EhrDatabase(GarsavioApp.getAppContext(), "db_default");
        for (int i = 0; i <= HealthTool.NAMES.length; ++i) {
            final Class classBy = HealthTool.getClassBy(i);
            final ArrayList query = ehrDatabase.query(classBy);
            if (!query.isEmpty()) {
                for (EHRRecord record : (ArrayList<EHRRecord>) query) {
                    record.member = member;
                    EhrDatabase.insertOne(record);
                }
                // Rows are deleted from db_default only after every row of that class has been
                // inserted.
                ehrDatabase.delete(classBy, null, null);
            }
        }
        ehrDatabase.close();
    }

    /**
     * Sends only the first pending ProfileRecord for member n, and EHRProfileUploadCallback then
     * marks that member's profile rows uploaded; nothing happens when none is pending, and this
     * step never touches mRunning.
     */
    public final void uploadEHRProfiles(final int n) {
        final EHRProfileUploadCallback callback = new EHRProfileUploadCallback(this, n);
        final ArrayList notUploadRecord = EhrDatabase.queryNotUploadRecord(ProfileRecord.class, n);
        if (notUploadRecord != null && notUploadRecord.size() > 0) {
            this.sendEHRProfile((ProfileRecord) notUploadRecord.get(0), callback);
        }
    }

    public final void sendEHRProfile(final ProfileRecord profileRecord, final NetworkOperation.OperationListener operationListener) {
        // Locale.US keeps the id in ASCII digits; member 42 gives
        // "/ehr/v2/ehr_basic_data/42/update/".
        final String format = String.format(Locale.US, "/ehr/v2/ehr_basic_data/%d/update/", profileRecord.member);
        this.mAppScheduler.sendOperation(new GenericJsonOperation(format, null, profileRecord.getHttpParams(), HttpMethod.POST, operationListener));
    }

    /**
     * Posts one request per pending HealthTool row of the default profile, each carrying that row
     * as a JSON array; each success marks all HealthTool rows of the profile uploaded, and the
     * results never affect mRunning.
     */
    public final void uploadEHRTools() {
        final ArrayList notUploadRecord = EhrDatabase.queryNotUploadRecord(HealthTool.class, this.getDefaultId());
        if (!notUploadRecord.isEmpty()) {
            for (final HealthTool healthTool : (ArrayList<HealthTool>) notUploadRecord) {
                final EHRToolUploadCallback callback = new EHRToolUploadCallback(this);
                this.mAppScheduler.sendOperation(new GenericJsonOperation("/ehr/select_tools/", null,
                        new String[]{"ehr_id", Integer.toString(this.getDefaultId()),
                                "health_tools", NBSJSONArrayInstrumentation.toString(healthTool.writeToJsonArray())},
                        HttpMethod.POST, callback));
            }
        }
    }

    /**
     * With no pending deletions it goes straight to fetchEHRRecords; otherwise EHRDeleteCallback
     * clears them and starts the fetch only after the server accepted the request.
     */
    public final void uploadDeleteRecord() {
        final ArrayList<EHRDelete> notUploadDelete = EhrDatabase.queryNotUploadDelete(this.getDefaultId());
        if (notUploadDelete.isEmpty()) {
            this.fetchEHRRecords();
            return;
        }
        final EHRDeleteCallback callback = new EHRDeleteCallback(this);
        this.mAppScheduler.sendOperation(new GenericJsonOperation("/ehr/delete_ehr_record/", null,
                new String[]{"ehr_id", Integer.toString(this.getDefaultId()), "remove_data", NBSJSONArrayInstrumentation.toString(parseDeleteRecords(notUploadDelete))},
                HttpMethod.POST, callback));
    }

    // Groups the deleted times by tool; times containing "月" are skipped.
    private JSONArray parseDeleteRecords(final ArrayList<EHRDelete> list) {
        final JSONArray jsonArray = new JSONArray();
        try {
            // Groups follow runs of the same tool in list order, so the list must not be empty:
            // rows a:t1, a:t2, b:t3, a:t4 give three groups, a[t1,t2], b[t3] and a[t4]. The first
            // group is opened from the first row's tool even if all its times are skipped, leaving
            // its time array empty.
            String string = list.get(0).tool;
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("tool", string);
            JSONArray jsonArray2 = new JSONArray();
            jsonObject.put("time", jsonArray2);
            jsonArray.put(jsonObject);
            for (EHRDelete ehrDelete : list) {
                if (!ehrDelete.time.contains("月")) {
                    if (ehrDelete.tool.equals(string)) {
                        jsonArray2.put(ehrDelete.time);
                    } else {
                        string = ehrDelete.tool;
                        jsonObject = new JSONObject();
                        jsonObject.put("tool", string);
                        jsonArray2 = new JSONArray();
                        jsonObject.put("time", jsonArray2);
                        jsonArray.put(jsonObject);
                        jsonArray2.put(ehrDelete.time);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonArray;
    }

    /**
     * Requests records from a start time up to now, then continues to uploadEHRRecords through
     * EHRRecordsFetchCallback. Outside DEBUG, a call within five minutes (300000 ms) of the last
     * fetch ends the run instead: a last fetch at 10:00:00 and now 10:03:00 give 180000 ms, so
     * nothing is sent.
     */
    public final void fetchEHRRecords() {
        final Calendar instance = Calendar.getInstance();
        // The end time is taken from now, before the calendar is moved below.
        final String formatDate = this.formatDate(instance);
        final Long lastFetchTime = PreferenceUtils.get(GarsavioApp.getAppContext(), LAST_FETCH_TIME, 0L);
        if (!GarsavioApp.DEBUG && instance.getTimeInMillis() - lastFetchTime < 300000L) {
            this.mRunning = false;
            return;
        }
        // Field 5 is Calendar.DATE. The first fetch (no stored time) reaches 90 days back; later
        // fetches start one day before the last fetch, so that day is requested again.
        if (lastFetchTime == 0L) {
            instance.add(5, -90);
        } else {
            instance.setTimeInMillis(lastFetchTime);
            instance.add(5, -1);
        }
        final String formatDate2 = this.formatDate(instance);
        final EHRRecordsFetchCallback callback = new EHRRecordsFetchCallback(this);
        this.mAppScheduler.sendOperation(new EHRStringOperation("/ehr/v2/get_ehr_record/", new String[]{"ehr_id", Integer.toString(this.getDefaultId()), "from_time", formatDate2, "end_time", formatDate}, HttpMethod.POST, callback));
    }

    final int getDefaultId() {
        return ProfileManager.getInstance().getDefaultId();
    }

    /**
     * Uses the Calendar fields YEAR, MONTH, DAY_OF_MONTH, HOUR_OF_DAY, MINUTE and SECOND; MONTH
     * counts from 0, hence the +1, giving year-month-day hour:minute:second with two-digit
     * padding.
     */
    private String formatDate(final Calendar calendar) {
        return String.format("%d-%02d-%02d %02d:%02d:%02d", calendar.get(1), calendar.get(2) + 1, calendar.get(5), calendar.get(11), calendar.get(12), calendar.get(13));
    }

    /**
     * Last step of the chain: sends all pending records of the default profile grouped by tool,
     * and EHRRecordsUploadCallback later marks exactly the records collected into sent; when
     * nothing is pending the run ends here.
     */
    public final void uploadEHRRecords() {
        final ArrayList<EHRRecord> sent = new ArrayList<EHRRecord>();
        final JSONArray notUploadRecords = this.parseNotUploadRecords(sent);
        if (notUploadRecords.length() == 0) {
            this.mRunning = false;
            return;
        }
        final EHRRecordsUploadCallback callback = new EHRRecordsUploadCallback(this, sent);
        this.mAppScheduler.sendOperation(new GenericJsonOperation("/ehr/v2/set_ehr_record/", null, new String[]{"ehr_id", Integer.toString(this.getDefaultId()), "data", NBSJSONArrayInstrumentation.toString(notUploadRecords)}, HttpMethod.POST, callback));
    }

    /**
     * The records put in the result are added to sent.
     */
    private JSONArray parseNotUploadRecords(final ArrayList<EHRRecord> sent) {
        final int defaultId = ProfileManager.getInstance().getDefaultId();
        final JSONArray jsonArray = new JSONArray();
        // Each index maps through HealthTool.getClassBy to a record class and through NAMES to the
        // tool name written into its group.
        for (int i = 0; i <= HealthTool.NAMES.length; ++i) {
            final ArrayList notUploadRecord = EhrDatabase.queryNotUploadRecord(HealthTool.getClassBy(i), defaultId);
            if (!notUploadRecord.isEmpty()) {
                try {
                    final JSONObject jsonObject = new JSONObject();
                    jsonObject.put("tool", HealthTool.NAMES[i]);
                    final JSONArray jsonArray2 = new JSONArray();
                    for (EHRRecord record : (ArrayList<EHRRecord>) notUploadRecord) {
                        jsonArray2.put(record.writeToJson());
                    }
                    jsonObject.put("records", (Object) jsonArray2);
                    jsonArray.put(jsonObject);
                    // Records join sent only after their group is built, so a JSONException for
                    // one tool leaves its records out of sent and still pending.
                    sent.addAll(notUploadRecord);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return jsonArray;
    }

    // Operation whose result is the raw response string.
    private final class EHRStringOperation extends GenericJsonOperation {
        /**
         * Returns the reply body unparsed, so EHRProfilesCallback and EHRRecordsFetchCallback
         * parse the JSON themselves.
         */
        @Override
        protected final NetworkOperation.OperationResult parseResponseString(Context context, String responseString) {
            return new NetworkOperation.OperationResult<String>(responseString);
        }

        /**
         * Used for the profile fetch, with no parameters and no explicit method.
         */
        public EHRStringOperation(String url, NetworkOperation.OperationListener operationListener) {
            super(url, null, operationListener);
        }

        public EHRStringOperation(String url, String[] params, HttpMethod method, NetworkOperation.OperationListener operationListener) {
            super(url, null, params, method, operationListener);
        }
    }
}
