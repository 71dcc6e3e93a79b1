/*
 * Hosts the app's main tabbed screen and routes incoming intents, in-app broadcasts and tab bar
 * clicks to one of five tab fragments. TAB_IDS and TAB_FRAGMENTS are parallel arrays indexed by
 * the TAB_ constants, and the tab host gets tags and classes from getTabId and
 * getFragmentForTabId. While the screen is resumed, a daemon Timer runs BadgeRefreshTask, whose
 * message reaches BadgeHandler on the main thread and calls refreshBadges; onPause and onDestroy
 * stop it. A page inside the my-service or discover tab is handed over only after the tab switch,
 * through onAttachFragment or a posted DiscoverTabSwitcher.
 */
package me.garsavio.GarsavioDoctor.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.LocalBroadcastManager;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import org.json.JSONArray;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;

import me.garsavio.GarsavioDoctor.DelayedInitializer;
import me.garsavio.GarsavioDoctor.Fragment.myservice.MyServiceTabV12Fragment;
import me.garsavio.GarsavioDoctor.Modules.ads.PopupHomeCoverOperation;
import me.garsavio.GarsavioDoctor.Modules.Temp.TempEvent;
import me.garsavio.GarsavioDoctor.View.MainTabBar;
import me.garsavio.GarsavioDoctor.View.UserCenter.UserCenterFragment;
import me.garsavio.GarsavioDoctor.home.MainPageFragment;
import me.garsavio.GarsavioDoctor.home.MediaTabFragment;
import me.garsavio.GarsavioDoctor.hospital.views.HospitalCloudFragment;
import me.garsavio.GarsavioDoctor.message.MessageTypeListActivity;
import me.garsavio.GarsavioDoctor.message2.MessageSync;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.base.activity.CYSupportFragTabActivity;
import me.garsavio.base.annotation.DoubleBack;
import me.garsavio.base.fragment.ActivityCallback;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.media.main.MediaMainFragment;
import me.garsavio.media.model.community.FeedBadgeModel;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.badge.BadgeManager;
import me.garsavio.model.data.usercenter.MessageBadgeInfo;
import me.garsavio.model.datamanager.AppLaunchRecorder;
import me.garsavio.model.network.weboperations.GenericJsonOperation;
import me.garsavio.widget.dialog.AlertDialog;

/**
 * Main screen: five tabs (home, discover, doctor service, my service, user center) in a
 * FragmentTabHost whose own tab strip is hidden; MainTabBar at the bottom switches them. It keeps
 * the message badges fresh while it is in front and routes the ACTION_HOME, ACTION_MY_SERVICE and
 * ACTION_USERCENTER intents to their tab, and the news home (ACTION_MEDIACENTER_HOME) to the
 * discover tab's news.
 */
@NBSInstrumented
@DoubleBack
@ContentView(idStr = "activity_main")
public class MainActivity extends CYSupportFragTabActivity implements MainTabBar.TabSelectListener,
        ActivityCallback, TraceFieldInterface {

    /**
     * Tab indexes; each one indexes both TAB_IDS and TAB_FRAGMENTS, so the constants and both
     * arrays must keep the same order.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_DISCOVER = 1;
    public static final int TAB_DOC_SERVICE = 2;
    public static final int TAB_MY_SERVICE = 3;
    public static final int TAB_USER_CENTER = 4;

    /**
     * Tab tags; "discover" is the tag DiscoverTabSwitcher looks the media fragment up by, and the
     * tag goes out as arg_tab_type with ACTION_TAB_CHANGE.
     */
    private static final String[] TAB_IDS = {"main", "discover", "doc_service", "myservice", "usercenter"};
    /**
     * Fragment class per tab, in the same order as TAB_IDS; getFragmentForTabId maps a tag to the
     * class at the matching index.
     */
    private static final Class<?>[] TAB_FRAGMENTS = {MainPageFragment.class, MediaTabFragment.class,
            HospitalCloudFragment.class, MyServiceTabV12Fragment.class, UserCenterFragment.class};

    /**
     * Extra of ACTION_MY_SERVICE: the page of the my-service tab to show (0 current, 1 doctors).
     */
    public static final String ARG_MY_SERVICE_TAB_INDEX = "myservice_tab_index";
    /**
     * Extra: the page of the discover tab to show.
     */
    public static final String ARG_DISCOVER_TAB_INDEX = "discover_tab_index";
    /**
     * Extra of the daily health plan notification.
     */
    public static final String ARG_SCROLL_TO_HEALTH_PLAN = "scroll_to_health_plan";

    /**
     * Badges are refreshed this often while the activity is in front.
     */
    private static final long BADGE_REFRESH_INTERVAL = 60 * 1000L;

    /**
     * Preference flags that stop showTempEvent from asking the server again once the gift was
     * shown or the server had none.
     */
    private static final String KEY_TEMP_EVENT_SHOWN = "main_temp_event_shown";
    private static final String KEY_TEMP_EVENT_FAILED = "main_temp_event_failed";

    /**
     * Set by the trace agent through _nbs_setTrace.
     */
    public NBSTraceUnit _nbs_trace;

    /**
     * Bottom bar that stands in for the tab host's own strip; selectTab and onRestoreInstanceState
     * keep it in step with the host.
     */
    private MainTabBar mTabBar;

    MessageSync mMessageManager;

    /**
     * what == 1 refreshes the badges; BadgeRefreshTask posts it from its timer thread.
     */
    final Handler mBadgeHandler = new BadgeHandler(this);

    /**
     * Null whenever no refresh schedule is running; startBadgeTimer and stopBadgeTimer keep at
     * most one alive.
     */
    private Timer mBadgeTimer;

    /**
     * Runs the start work that can wait until the main screen is up.
     */
    private DelayedInitializer mDelayedInitializer;

    /**
     * Page of the my-service tab still to be shown, or -1.
     */
    private int mMyServiceTargetIndex = -1;

    @Override
    public void _nbs_setTrace(NBSTraceUnit traceUnit) {
        _nbs_trace = traceUnit;
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        // Every tab brings its own action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // The tab bar is built before handleIntent, which may call selectTab and so needs it.
        this.mTabBar = new MainTabBar(this, this);
        this.mDelayedInitializer = new DelayedInitializer(this);

        this.mMessageManager = new MessageSync(this);
        this.mMessageManager.setSyncListener(new MessageSyncEndListener(this));

        // The launch intent is handled the same way as one delivered later through onNewIntent, so
        // a cold start can open a tab too.
        handleIntent(getIntent());

        // Runs after handleIntent, so any tab asked for by the intent is already selected when
        // these requests start.
        getScheduler().sendOperation(new PopupHomeCoverOperation(new HomeCoverCallback(this)));
        showTempEvent();
        showRatingDialog();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The tab bar shows the tab the restore brought back.
        this.mTabBar.setSelectedIndex(getTabHost().getCurrentTab());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The activity is reused here, so a later intent must switch tabs now, not in
        // onContinueCreate.
        handleIntent(intent);
    }

    /**
     * Picks the tab the intent asks for; an intent without action or extras keeps the current tab.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String action = intent.getAction();
        // The scroll extra alone is enough to open the home tab, whatever the action.
        if ("me.garsavio.GarsavioIntent.ACTION_HOME".equals(action) || intent.getBooleanExtra(ARG_SCROLL_TO_HEALTH_PLAN, false)) {
            selectTab(TAB_HOME);
        } else if ("me.garsavio.GarsavioIntent.ACTION_MY_SERVICE".equals(action)) {
            // With no extra the index is -1, which onAttachFragment treats as nothing to hand
            // over.
            this.mMyServiceTargetIndex = intent.getIntExtra(ARG_MY_SERVICE_TAB_INDEX, -1);
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAB_IDS[TAB_MY_SERVICE]);
            // A fragment that already exists will not attach again, so the page is handed over now
            // by calling onAttachFragment directly; otherwise it happens when the fragment
            // attaches after the switch.
            if (fragment != null) {
                onAttachFragment(fragment);
            }
            selectTab(TAB_MY_SERVICE);
        } else if ("me.garsavio.GarsavioIntent.ACTION_USERCENTER".equals(action)) {
            selectTab(TAB_USER_CENTER);
        } else if ("me.garsavio.mediacenter.NewsIntent.ACTION_MEDIACENTER_HOME".equals(action)) {
            // Opens the discover tab at the same page as the home page's hot list.
            showDiscoverPage(MediaMainFragment.HOT_INDEX);
        } else if (intent.hasExtra(ARG_DISCOVER_TAB_INDEX)) {
            // Reached only by intents that match none of the actions above; a missing index value
            // falls back to page 0.
            selectTab(TAB_DISCOVER);
            // The media fragment is attached only after the tab switch has run.
            getSafeHandler().post(new DiscoverTabSwitcher(this, intent.getIntExtra(ARG_DISCOVER_TAB_INDEX, 0)));
        }
    }

    /**
     * The my-service fragment exists only once its tab has been shown, so the page asked for is
     * handed over when it attaches; it reads it on its next resume.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Example: ACTION_MY_SERVICE with index 1 stores 1; when the my-service fragment attaches,
        // it gets 1 and the field returns to -1, so a later re-created fragment gets nothing.
        // Attaches of other fragments leave the field as it is.
        if (this.mMyServiceTargetIndex >= 0 && fragment instanceof MyServiceTabV12Fragment) {
            ((MyServiceTabV12Fragment) fragment).setTargetIndex(this.mMyServiceTargetIndex);
            this.mMyServiceTargetIndex = -1;
        }
    }

    public final void selectTab(int index) {
        // Indexes outside 0 to 4 are ignored, so neither the host nor the bar changes.
        if (index < 0 || index >= TAB_IDS.length) {
            return;
        }
        // Host and bar are switched together; switching only one would leave the bar showing a
        // different tab from the one on screen.
        setCurrentTab(index);
        this.mTabBar.setSelectedIndex(index);
    }

    @Override
    public final void tabIndexClicked(int index) {
        // Only the host is switched here; selectTab is the path that also updates the bar.
        setCurrentTab(index);
    }

    @Override
    protected void onTabSelected(String tabId) {
        // The broadcast is sent after the base class has handled the switch; receivers get the
        // tag, such as "discover", not the index.
        super.onTabSelected(tabId);
        Intent intent = new Intent("me.garsavio.GarsavioIntent.ACTION_TAB_CHANGE");
        intent.putExtra("arg_tab_type", tabId);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public FragmentTabHost getTabHost() {
        // Public, so other classes can reach the tab host.
        return super.getTabHost();
    }

    public final MainTabBar getGarsavioTabBar() {
        return this.mTabBar;
    }

    @Override
    protected String getTabId(int index) {
        // The index must be 0 to 4; any other value throws ArrayIndexOutOfBoundsException.
        return TAB_IDS[index];
    }

    @Override
    protected Class<?> getFragmentForTabId(String tabId) {
        // Linear search over the five tags; an unknown tag yields null.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i].equals(tabId)) {
                return TAB_FRAGMENTS[i];
            }
        }
        return null;
    }

    @Override
    protected int getTabCount() {
        // The tab count follows the tag array, so adding a tab means extending TAB_IDS and
        // TAB_FRAGMENTS together.
        return TAB_IDS.length;
    }

    @Override
    protected boolean isHomePage() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first refresh runs at once on every resume, because the timer starts with no delay.
        startBadgeTimer();
        this.mDelayedInitializer.onInitialUIReady();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Badges are not polled while another screen is in front.
        stopBadgeTimer();
    }

    private void startBadgeTimer() {
        // Stopping first means a repeated resume never leaves an earlier timer running.
        stopBadgeTimer();
        // A daemon timer, so it never keeps the process alive.
        this.mBadgeTimer = new Timer(true);
        // Example: a resume at time t refreshes at t, t+60 s, t+120 s and so on, until onPause.
        this.mBadgeTimer.schedule(new BadgeRefreshTask(this), 0L, BADGE_REFRESH_INTERVAL);
    }

    private void stopBadgeTimer() {
        if (this.mBadgeTimer != null) {
            // A cancelled Timer cannot be scheduled again, so startBadgeTimer always builds a new
            // one.
            this.mBadgeTimer.cancel();
            this.mBadgeTimer = null;
        }
    }

    /**
     * Message and user badges need a login; the discover badge does not.
     */
    final void refreshBadges() {
        // When nobody is logged in, only the feed badge below is refreshed.
        if (UserAccount.getUser(getApplicationContext()).isLoggedIn()) {
            BadgeManager.loadBadge(getApplicationContext(), false);
            // The reply goes to MessageBadgeCallback, which holds this activity.
            getScheduler().sendOperation(new GenericJsonOperation("/api/v6/message_center/has_new/",
                    MessageBadgeInfo.class, new MessageBadgeCallback(this)));
        }
        FeedBadgeModel.getInstance().updateFeedBadge(this, new FollowBadgeCallback(this));
    }

    /**
     * Tells the action bars to redraw the message count and marks the user center tab.
     */
    final void sendActionbarBadge() {
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("me.garsavio.GarsavioIntent.ACTION_ACTIONBAR_BADGE"));
        // The dot on the user center tab appears when the message count is above zero and is
        // cleared at zero.
        this.mTabBar.setBadge(TAB_USER_CENTER, BadgeManager.getMessageBadgeNum() > 0);
    }

    /**
     * Offers a visitor the registration gift once; TempEventCallback records whether it was shown
     * or the server had none.
     */
    private void showTempEvent() {
        // Any one of three conditions skips the request: a logged-in user, a gift already shown,
        // or an earlier reply that had none.
        if (UserAccount.getUser(getApplicationContext()).isLoggedIn()
                || PreferenceUtils.get(this, KEY_TEMP_EVENT_SHOWN, false).booleanValue()
                || PreferenceUtils.get(this, KEY_TEMP_EVENT_FAILED, false).booleanValue()) {
            return;
        }
        // Both preference keys go to the callback, which writes the outcome under them.
        getScheduler().sendOperation(new GenericJsonOperation("/api/temp/register_vip_event", TempEvent.class,
                new TempEventCallback(this, KEY_TEMP_EVENT_SHOWN, KEY_TEMP_EVENT_FAILED)));
    }

    private void showRatingDialog() {
        // AppLaunchRecorder alone decides whether the prompt is due; the first button is "later"
        // and the second "now", and RatingDialogListener handles both.
        if (AppLaunchRecorder.shouldRate(getApplicationContext())) {
            new AlertDialog(this).setTitle(getString(me.garsavio.GarsavioDoctorHD.R.string.main_rate_title))
                    .setMessage(getString(me.garsavio.GarsavioDoctorHD.R.string.main_rate_message))
                    .setButtons(getString(me.garsavio.GarsavioDoctorHD.R.string.main_rate_later),
                            getString(me.garsavio.GarsavioDoctorHD.R.string.main_rate_now))
                    .setOnButtonClickListener(new RatingDialogListener(this)).show();
        }
    }

    @BroadcastResponder(action = "me.garsavio.GarsavioIntent.ACTION_ACTIONBAR_BADGE_CLICK")
    protected void onMessageCenterClick(Context context, Intent intent) {
        // Opens the message type list when an action bar's badge is tapped.
        NV.o(this, MessageTypeListActivity.class);
    }

    /**
     * The "more" of the home page's live section asks for the live list of the discover tab.
     */
    @BroadcastResponder(action = "me.garsavio.GarsavioIntent.ACTION_LIVE_LIST")
    protected void onLiveListClick(Context context, Intent intent) {
        showDiscoverPage(MediaMainFragment.LIVE_INDEX);
    }

    /**
     * The title of the home page's hot section asks for the hot list of the discover tab.
     */
    @BroadcastResponder(action = "me.garsavio.GarsavioIntent.ACTION_HOT_LIST")
    protected void onHotListClick(Context context, Intent intent) {
        showDiscoverPage(MediaMainFragment.HOT_INDEX);
    }

    private void showDiscoverPage(int page) {
        selectTab(TAB_DISCOVER);
        // The media fragment is attached only after the tab switch has run.
        getSafeHandler().post(new DiscoverTabSwitcher(this, page));
    }

    @BroadcastResponder(action = "me.garsavio.GarsavioDoctor.GarsavioDoctorApp.ACTION_MANUAL_RELOGIN_REQUIRED")
    protected void onReloginRequired(Context context, Intent intent) {
        // Opens the login screen by its intent action.
        NV.o(this, "me.garsavio.GarsavioIntent.ACTION_LOGIN");
    }

    @NonNull
    @Override
    public String getHotSearchKeywords() {
        // Returns the JSON text stored by updateHotSearchKeywords, or an empty string when nothing
        // was saved.
        return PreferenceUtils.get(this, SP_KEY, "");
    }

    /**
     * Stored as a JSON array, the form the search screen reads back.
     */
    @Override
    public void updateHotSearchKeywords(@Nullable List<String> hotKeywords) {
        // A null list leaves the stored keywords as they were; an empty list stores "[]".
        if (hotKeywords != null) {
            PreferenceUtils.set(this, SP_KEY, new JSONArray(hotKeywords).toString());
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled and queued badge messages are dropped before the base class tears
        // down, so no refresh reaches a destroyed activity.
        stopBadgeTimer();
        this.mBadgeHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void onPostCreate(Bundle savedInstanceState) {
        // Each of these four lifecycle methods reports the event to the trace agent before calling
        // super.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }

    /**
     * Holds the activity weakly, so a message still queued after onDestroy does nothing.
     */
    static final class BadgeHandler extends Handler {
        private final WeakReference<MainActivity> mActivity;

        BadgeHandler(MainActivity activity) {
            this.mActivity = new WeakReference<MainActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MainActivity activity = this.mActivity.get();
            // Messages with any other what, and any that arrive while the activity is finishing or
            // already collected, are dropped.
            if (msg.what == 1 && activity != null && !activity.isFinishing()) {
                activity.refreshBadges();
            }
        }
    }
}
