/*
 * Shows the step and sleep statistics screen for a logged-in user and makes sure a complete health
 * archive exists. On creation it may upload step data, loads the archive, and then goes one of
 * four ways. It opens the profile pages to create or complete the archive, opens the step-target
 * setting, or saves the archive locally when nothing is missing. Two fragments sit in a
 * FragmentTabHost whose own tab bar is hidden, and a radio group switches between them. mFrom
 * picks the starting tab and whether the sleep view is requested. Any result other than RESULT_OK
 * from a launched page closes this screen.
 */
package me.garsavio.assistant.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.assistant.AppResources;
import me.garsavio.assistant.archives.model.ArchivesDetail;
import me.garsavio.assistant.archives.model.ArchivesLoader;
import me.garsavio.assistant.frag.HealthStepSleepFragment;
import me.garsavio.assistant.frag.PedometerMainFragment;
import me.garsavio.assistant.storage.ArchivesManager;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.data.CoinTask;
import me.garsavio.model.network.OperationRunner;
import me.garsavio.model.network.weboperations.GenericJsonOperation;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.pedometer.file.PedometerFileManager;
import me.garsavio.pedometer.file.StepCounterManager;
import me.garsavio.pedometer.remoteviews.BroadcastManager;

/**
 * The companion processor class repeats this layout name, the view ids, the extra keys and the
 * broadcast actions as literals, so a rename here must also be made there.
 */
@ContentView(idStr="activity_sport_statistic")
@NBSInstrumented
@LoginRequired
public class HealthStatisticActivity extends CYSupportNetworkActivity  implements TraceFieldInterface {

    /**
     * Compared against the TYPE_* constants in initTabHost and getArgs; null or any other value
     * leaves the pedometer tab selected.
     */
    @IntentArgs (key = "k1")
    protected String mFrom;
    public static final String TYPE_FOF_FROM_STEP = "TYPE_FOF_FROM_STEP";
    public static final String TYPE_FOF_FROM_SLEEP = "TYPE_FOF_FROM_SLEEP";
    /**
     * Neither initTabHost nor getArgs tests this value, so it behaves the same as no value at all.
     */
    public static final String TYPE_FOR_FROM_TODAY = "TYPE_FOR_FROM_TODAY";


    /**
     * When true, creation logs a notification-click event and back navigation opens the home
     * screen first.
     */
    @IntentArgs(key="ARG_FROM_PUSH")
    protected boolean mIsFromPush = false;

    @ViewBinding(idStr = "back")
    protected ImageView mBack;

    @ViewBinding(idStr = "share_button")
    protected View mShareBtn;

    @ViewBinding(idStr = "update_archives_button")
    protected View mUpdateArchivesBtn;

    @ViewBinding(id = android.R.id.tabhost)
    protected FragmentTabHost mTabHost;

    @ViewBinding(idStr = "tab_container")
    protected RadioGroup mRadioGroup;

    @ViewBinding(idStr = "tab_step_daily")
    protected RadioButton mRb1;

    @ViewBinding(idStr = "tab_sleep_step_all")
    protected  RadioButton mRb2;

    @ViewBinding(idStr = "title_divider")
    protected View mDivider;
    /**
     * Tab ids for index 0 and 1, also used as indicator text and as the keys for choosing the
     * fragment and its arguments.
     */
    public static final String TAB_PEDOMETER = "pedometer";
    public static final String TAB_SLEEP_STEP = "sleep_step";

    private ArchivesManager mArchivesManager;
    private SharedPreferences mPref;
    ArchivesDetail mArchivesJsonResult;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        if (mIsFromPush) {
            EventLogger.getInstance(getApplicationContext()).addEvent("NotifyBarStepClick");
        }

        uploadStepDataIfNeed();

        // Set before loadArchives because loadArchivesSuccess writes the archive and the load time
        // through mPref and mArchivesManager.
        mPref = GarsavioApp.getAppContext().getSharedPreferences("assistant", Context.MODE_PRIVATE);
        mArchivesManager = ArchivesManager.getInstance();
        loadArchives();
        initView();
        initTabHost();
    }

    private void uploadStepDataIfNeed() {
        SharedPreferences pref = GarsavioApp.getAppContext().
                getSharedPreferences("PEDO_METER_PREF_NAME", Context.MODE_PRIVATE);
        long lastUploadTime = pref.getLong("KEY_UPLOAD_STEP_TIME",0);
        long currentTime = System.currentTimeMillis();
        // Uploads only when the stored upload time is more than 10 minutes (600000 ms) away from
        // now in either direction. With no stored time the default 0 gives a huge gap, so the
        // first visit always uploads; abs also triggers an upload when the clock has moved
        // backwards.
        if (Math.abs(currentTime - lastUploadTime) > DateUtils.MINUTE_IN_MILLIS * 10) {
            StepCounterManager.sharedInstance().uploadStepData();
        }
    }

    private void initTabHost() {
        // The container the fragments are placed into is looked up by the name cy_tab_content.
        mTabHost.setup(this,
                getSupportFragmentManager(),
                getResources().getIdentifier("cy_tab_content", "id", getPackageName()));
        // The built-in tab widget is hidden; the radio group drives tab changes instead.
        findViewById(android.R.id.tabs).setVisibility(View.GONE);
        createTabs();

        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than mRb2's maps to tab 0, including -1 when the group is
                // cleared.
                int index = checkedId == mRb2.getId() ? 1 : 0;
                mTabHost.setCurrentTab(index);
            }
        });


        // performClick checks mRb2 and fires the listener set above, so the tab switch relies on
        // the listener being registered first.
        if (TYPE_FOF_FROM_SLEEP.equals(mFrom)||TYPE_FOF_FROM_STEP.equals(mFrom)) {
            //从睡眠或步数进来，则切到第2页
            mRb2.performClick();
        }

    }

    protected void createTabs() {
        // The count of 2 matches the two cases getTabId maps; a larger count would add duplicate
        // pedometer tabs through its default branch.
        for (int i = 0; i < 2; i++) {
            String tabId = getTabId(i);
            mTabHost.addTab(mTabHost.newTabSpec(tabId).setIndicator(tabId),
                    getFragmentForTabId(tabId), getArgs(tabId));
        }
    }

    private Bundle getArgs(String tab) {
        Bundle bundle=null;
        // Only the sleep tab, and only when the screen was opened from sleep, gets IS_SLEEP=true.
        // For example, mFrom=TYPE_FOF_FROM_STEP still selects the second tab but passes null
        // arguments.
        if (TAB_SLEEP_STEP.equals(tab) && TYPE_FOF_FROM_SLEEP.equals(mFrom)) {
            bundle=new Bundle();
            bundle.putBoolean("IS_SLEEP",true);
        }
        return bundle;
    }

    protected String getTabId(int index) {
        String tabId;
        switch (index) {
            case 0:
                tabId = TAB_PEDOMETER;
                break;
            case 1:
                tabId = TAB_SLEEP_STEP;
                break;
            // Out-of-range indexes fall back to the pedometer tab.
            default:
                tabId = TAB_PEDOMETER;
                break;
        }
        return tabId;
    }



    protected Class<?>getFragmentForTabId(String tabId) {
        // Unknown ids fall back to PedometerMainFragment; a null tabId throws on equals.
        return (tabId.equals(TAB_PEDOMETER))?
                PedometerMainFragment.class:
                (tabId.equals(TAB_SLEEP_STEP))?HealthStepSleepFragment.class:PedometerMainFragment.class;

    }

    private void loadArchives() {
        ArchivesLoader loader = new ArchivesLoader(getApplicationContext());
        loader.setOnModelStatusChangedListener(new ArchivesLoadListener(this));
        loader.loadData();
    }

    final void sendArchivesLoaded() {

        // Sent through LocalBroadcastManager, so only receivers registered with it in this process
        // get the event.
        LocalBroadcastManager.getInstance(getApplicationContext())
                .sendBroadcast(new Intent("me.garsavio.GarsavioIntent.ACTION_ARCHIVES_DATA_LOADED"));
    }

    final void loadArchivesSuccess(ArchivesDetail respones) {
        // Checks run in order, and only the first missing item is handled: no ehrId opens archive
        // creation, incomplete sex or age opens the update page, and a missing step target opens
        // target setting. The local save happens only when all are present.
        if(TextUtils.isEmpty(respones.ehrId))
            createArchives();
        else if (!ArchivesManager.isArchivesCompleted(respones.sex,respones.age))
            updateArchives();
        else if(TextUtils.isEmpty(respones.stepTarget))
            setStepTarget(respones);
        else {
            // Server fields are numeric strings and may carry decimals, so each goes through
            // Double then truncates, e.g. "170.0" becomes 170; an empty height, weight or job is
            // stored as 0, and a non-numeric field throws here. Sex "f" is stored as 0 and anything
            // else as 1.
            mArchivesManager.saveLocalArchives(mPref, true, (int)Double.parseDouble(respones.ehrId),
                    getResources().getString(AppResources.StringResources.archives_default_name),
                    (int)Double.parseDouble("f".equals(respones.sex) ? "0" : "1"), (int)Double.parseDouble(respones.age),
                    parseOptionalField(respones.height), parseOptionalField(respones.weight), (int)Double.parseDouble(respones.stepTarget), parseOptionalField(respones.job));
            // Records when the archive was last stored, in the same "assistant" preferences as the
            // archive.
            mPref.edit().putLong("LOAD_ARCHIVES_TIME", System.currentTimeMillis()).apply();
            BroadcastManager.getInstance(GarsavioApp.getAppContext()).updateAudience(4);
        }
    }

    private static int parseOptionalField(String value) {
        return TextUtils.isEmpty(value) ? 0 : (int) Double.parseDouble(value);
    }

    final void createArchives() {
        Intent i = new Intent();
        i.setClass(HealthStatisticActivity.this, FillProfilePage1Activity.class);
        i.putExtra("k1", "CREATE_ARCHIVES");
        // Creation and update share request code 1536; onActivityResult does not look at the
        // request code.
        startActivityForResult(i, 1536);
    }
    private void updateArchives() {
        Intent intent = new Intent();
        intent.setClass(HealthStatisticActivity.this, FillProfilePage1Activity.class);
        intent.putExtra("k1", "UPDATE_ARCHIVES");
        startActivityForResult(intent, 1536);
    }
    private void setStepTarget(ArchivesDetail respones) {
        Intent intent = mArchivesManager.getArchivesSettingIntent(this, respones);
        // Whatever page the intent from getArchivesSettingIntent opens, a non-OK result still
        // closes this screen.
        startActivityForResult(intent, 1537);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Backing out of the profile or target pages returns RESULT_CANCELED and closes this
        // screen, so the statistics are never shown without a finished archive.
        if (resultCode != Activity.RESULT_OK) {
            finish();
        }
    }

    private void initView() {
        mBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });
        // The base activity's action bar is hidden; the layout's back, share and update buttons
        // stand in for it.
        getCYSupportActionBar().showActionBar(false);

        // After an account switch, the previous user's daily pedometer data is deleted once and
        // the flag is cleared so this runs only on the first visit.
        if (UserAccount.getUser(getApplicationContext()).isUserSwitched()) {
            PedometerFileManager.getPedometerFileManager().deleteDailyData();
            UserAccount.getUser(getApplicationContext()).setUserSwitched(false);
        }

        mShareBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new ShareClickListener is created on each click and handles the share starting
                // from the tapped view.
                new ShareClickListener(HealthStatisticActivity.this).onClick(v);
            }
        });

        mUpdateArchivesBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                updateArchives();
            }
        });
    }

    //步数分享成功回调
    @BroadcastResponder (action = "me.garsavio.cyauth.share.CYShare.SHARE_SUCCEED_FILTER")
    protected void onShareSuccess(Context context, Intent intent) {
        // Reports the step-share coin task as finished; the CoinTask response is handled by
        // CoinTaskListener.
        GenericJsonOperation op = new GenericJsonOperation(
                "/api/gold/task/local/finish?name=STEPS_SHARE",
                CoinTask.class,
                new CoinTaskListener(this));
        new OperationRunner(GarsavioApp.getAppContext()).sendOperation(op);
    }


    //步数目标修改完成后进入个人档案
    @BroadcastResponder (action = "me.garsavio.GarsavioIntent.ACTION_PEDOMETER_TARGET_SET")
    protected void onTargetSet(Context context, Intent intent){
        // Passes null instead of a loaded archive, leaving getArchivesSettingIntent to build the
        // intent without archive details.
        startActivity(mArchivesManager.getArchivesSettingIntent(this, null));
    }


    @Override
    public void onBackPressed() {
        // When opened from a notification, the home screen is started before the normal back
        // handling finishes this activity.
        if (mIsFromPush) {
            NV.o(this, "me.garsavio.GarsavioIntent.ACTION_HOME");
        }
        super.onBackPressed();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle override reports the class's simple name to the monitoring agent before
        // calling through to super.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        // Start and stop notify the monitor so it can track which activity is in the foreground.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }
}
