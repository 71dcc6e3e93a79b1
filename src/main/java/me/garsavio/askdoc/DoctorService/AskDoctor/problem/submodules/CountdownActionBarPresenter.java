/*
 * Drives the question screen's action bar from bus events. init builds a presenter over the
 * activity's action bar, stores the shared EventBus and registers it; each ProblemDetailEvent then
 * sets up the overflow menu or a single button, the close countdown and the favor icon. The
 * countdown text and progress bar are redrawn by refreshCountDownView(Context), which reads
 * mCloseInfo and mLeftSeconds. When an hour or less remains, it also schedules a CountdownHandler
 * message that subtracts the elapsed seconds and calls back. Click listeners created here hold the
 * presenter and post ProblemActionEvents on mEventBus. A RefreshEvent cancels pending ticks and
 * drops the view references.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.ProblemEvents;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.model.ProblemDetail;
import me.garsavio.base.model.ProblemDetail.CloseInfo;
import me.garsavio.base.model.ProblemDetail.NavMenuDetail;
import me.garsavio.base.view.GarsavioActionBar;
import me.garsavio.base.view.GarsavioActionBar.OverflowMenuItem;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.data.AlertConstants.FavorStatus;
import me.garsavio.model.network.NetworkUtils;

public final class CountdownActionBarPresenter {
    /*
     * MessageHandler identifier using to refresh countdown view
     */
    private static final int MSG_WHAT_REFRESH_COUNTDOWN = 0x31;

    private GarsavioActionBar mActionBar;

    private View mActionBarDivider;

    private TextView mTVCountdown;

    private ProgressBar mProgressCountdown;

    /**
     * Close info from the last ProblemDetailEvent that had data; refreshCountDownView(Context) and
     * the handler's ticks read it, so it must be set before they run.
     */
    private ProblemDetail.CloseInfo mCloseInfo;

    /**
     * Created lazily on the main looper the first time a tick is scheduled; null until then and
     * after a RefreshEvent.
     */
    private Handler mHandler;

    /**
     * The bus is assigned before register, so no delivered event or listener finds mEventBus null;
     * the presenter is not returned and stays reachable through its bus registration.
     */
    public static void init(CYSupportNetworkActivity presentingActivity, EventBus eventBus) {
        CountdownActionBarPresenter activityPresenter = new CountdownActionBarPresenter(presentingActivity);
        activityPresenter.mEventBus = eventBus;
        eventBus.register(activityPresenter);
    }

    /**
     * Shared with the click listeners and CountdownHandler, which post their events on it.
     */
    EventBus mEventBus;

    /**
     * Gate for favor and unfavor taps. It returns false after a no-network toast when offline, or
     * after passing the login action to NV.o when the user is not logged in. It returns true only
     * when online and logged in. The network check comes first, so an offline, logged-out user
     * sees just the toast.
     */
    final boolean checkFavor() {

        new NetworkUtils();
        if (!NetworkUtils.getNetworkState(GarsavioApp.getAppContext())) {
            ToastHelper.getInstance(GarsavioApp.getAppContext()).showToast(
                    AppResourceIds.StringRes2.network_not_available);
            return false;
        } else if (!UserAccount.getUser(GarsavioApp.getAppContext()).isLoggedIn()) {
            NV.o(GarsavioApp.getAppContext(), "me.garsavio.GarsavioIntent.ACTION_LOGIN");
            return false;
        }

        return true;
    }

    /**
     * Looks up the divider, countdown text and progress bar inside the action bar's view; the
     * layout must contain these ids, since findViewById returns null for a missing one.
     */
    public CountdownActionBarPresenter(CYSupportNetworkActivity presentingActivity) {
        mActionBar = presentingActivity.getCYSupportActionBar();
        mActionBarDivider = mActionBar.getView().findViewById(
                AppResourceIds.IdRes2.action_bar_divider);
        mTVCountdown = (TextView) mActionBar.getView().findViewById(
                AppResourceIds.IdRes2.myproblem_layout_tv_countdown);
        mProgressCountdown = (ProgressBar) mActionBar.getView().findViewById(
                AppResourceIds.IdRes2.myproblem_layout_progress);
    }

    /**
     * Used when there are several menu entries. All three action bar buttons are hidden first, so
     * nothing from an earlier event stays visible. Each related_problem entry, each share entry
     * (only when the enable_share boolean resource is true) and each assess entry becomes an
     * overflow item, in list order; other types are skipped. For example, types share and chat
     * with sharing off give no items.
     */
    private void refreshDropDownMenu(CYSupportNetworkActivity activity, List<NavMenuDetail> data) {
        mActionBar.showNaviBtn(false);
        mActionBar.showNaviImgBtn2(false);
        mActionBar.showOverflowBtn(false);

        if (data == null || data.isEmpty()) {
            return;
        }
        ArrayList<OverflowMenuItem> items = new ArrayList<GarsavioActionBar.OverflowMenuItem>();

        for (NavMenuDetail navMenuDetail : data) {
            if ("related_problem".equals(navMenuDetail.mType)) {
                OverflowMenuItem analysisMenu = new OverflowMenuItem(
                        activity.getString(AppResourceIds.StringRes2.input_bottom_bar_analysis),
                        new AnalysisClickListener(this, activity));
                items.add(analysisMenu);
            } else if ("share".equals(navMenuDetail.mType)
                    && activity.getResources().getBoolean(AppResourceIds.BoolRes.enable_share)) {
                OverflowMenuItem shareMenu = new OverflowMenuItem(
                        activity.getString(AppResourceIds.StringRes2.share), new ShareClickListener(this, activity));
                items.add(shareMenu);
            } else if ("assess".equals(navMenuDetail.mType)) {
                OverflowMenuItem assessMenu = new OverflowMenuItem(
                        activity.getString(AppResourceIds.StringRes2.problemcomment_assess),
                        new AssessMenuClickListener(this));
                items.add(assessMenu);
            }
        }
        // The overflow button is shown only when at least one entry was recognized.
        if (!items.isEmpty()) {
            mActionBar.setOverflowMenuItems(items);
            mActionBar.showOverflowBtn(true);
        }
    }

    /**
     * Used for a single menu entry. An assess entry becomes a text button with a background and a
     * share entry becomes an image button; null or any other type leaves every button hidden.
     */
    private void refreshNaviBtn(CYSupportNetworkActivity activity, NavMenuDetail navMenuDetail) {
        mActionBar.showOverflowBtn(false);
        mActionBar.showNaviBtn(false);
        mActionBar.showNaviImgBtn2(false);

        if (navMenuDetail == null) {
            return;
        }
        if ("assess".equals(navMenuDetail.mType)) {
            mActionBar.setNaviBtnWithBackground(AppResourceIds.DrawableIds.button_bkg_action_bar_right_800,
                    activity.getString(AppResourceIds.StringRes2.problemcomment_assess),
                    new AssessNaviClickListener(this));
            mActionBar.showNaviBtn(true);
        } else if ("share".equals(navMenuDetail.mType)) {
            // The share icon and listener are set only when sharing is enabled, while the second
            // image button is shown for a share entry either way.
            if (activity.getResources().getBoolean(AppResourceIds.BoolRes.enable_share)) {
                mActionBar.setNaviImgBtn2WithoutBackground(AppResourceIds.DrawableIds.share_icon,
                        new ShareNaviClickListener(this));
            }
            mActionBar.showNaviImgBtn2(true);
        }

    }

    /**
     * Picks the icon and listener from the status string. unfavor shows the unfavored icon with
     * FavorClickListener and favor shows the favored icon with UnfavorClickListener, so each tap
     * requests the opposite state. Any other status, null included, hides the button. favorInfo
     * itself is dereferenced, so it must not be null.
     */
    public final void refreshFavorView(ProblemDetail.FavorStatus favorInfo) {
        mActionBar.showNaviImgBtn(true);
        if (TextUtils.equals(favorInfo.mStatus, FavorStatus.unfavor.name())) {
            mActionBar.setNaviImgBtnWithoutBackground(AppResourceIds.DrawableIds.icon_unfavored_green,
                    new FavorClickListener(this));
        } else if (TextUtils.equals(favorInfo.mStatus, FavorStatus.favor.name())) {
            mActionBar.setNaviImgBtnWithoutBackground(AppResourceIds.DrawableIds.icon_favor_green,
                    new UnfavorClickListener(this));
        } else {
            mActionBar.showNaviImgBtn(false);
        }
    }

    /**
     * Entry point for new close info. There is data when closeInfo is non-null, not hidden, and
     * has either text or a positive second count. Without data the pending tick is cancelled and
     * only the divider stays visible; otherwise the info and its seconds are stored and visibility
     * is set before the shared redraw.
     */
    public final void refreshCountDownView(Context context, CloseInfo closeInfo) {
        boolean hasData = closeInfo != null
                && (!TextUtils.isEmpty(closeInfo.mText) || (closeInfo.mLeftSeconds > 0))
                && (!closeInfo.hide);
        if (!hasData) {
            if (mHandler != null) {
                mHandler.removeMessages(MSG_WHAT_REFRESH_COUNTDOWN);
            }
            mActionBarDivider.setVisibility(View.VISIBLE);
            mTVCountdown.setVisibility(View.GONE);
            mProgressCountdown.setVisibility(View.GONE);
            return;
        }

        mCloseInfo = closeInfo;
        mLeftSeconds = closeInfo.mLeftSeconds;

        mTVCountdown.setVisibility(View.VISIBLE);

        // The progress bar replaces the divider only for a timed countdown that is still running,
        // with either no interaction limit or interactions left; for example total 3600, left 1800
        // and total interactions 0 shows it.
        if (mCloseInfo.mTotalSeconds > 0
                && mLeftSeconds > 0
                && (mCloseInfo.mTotalInteractions <= 0 || mCloseInfo.mLeftInteractions > 0)) {
            mActionBarDivider.setVisibility(View.GONE);
            mProgressCountdown.setVisibility(View.VISIBLE);
        } else {
            mProgressCountdown.setVisibility(View.GONE);
            mActionBarDivider.setVisibility(View.VISIBLE);
        }

        // Redraws the text and progress and schedules the next tick from the values just stored.
        refreshCountDownView(context);
    }

    /**
     * Remaining seconds, copied from closeInfo on each ProblemDetailEvent with data and reduced by
     * CountdownHandler between redraws.
     */
    int mLeftSeconds;

    /**
     * Redraws from mCloseInfo and mLeftSeconds and schedules at most one tick. Any pending tick is
     * removed first, so repeated calls never stack timers. Empty text hides the countdown and the
     * progress bar and leaves the divider.
     */
    final void refreshCountDownView(Context context) {

        if (mHandler != null) {

            mHandler.removeMessages(MSG_WHAT_REFRESH_COUNTDOWN);
        }

        String text = getCloseInfoText(mLeftSeconds, mCloseInfo, context);

        if (TextUtils.isEmpty(text)) {

            mActionBarDivider.setVisibility(View.VISIBLE);
            mTVCountdown.setVisibility(View.GONE);
            mProgressCountdown.setVisibility(View.GONE);
            return;
        }
        // Urgent when the seconds left are within mUrgentSeconds or, if interactions are limited,
        // the interactions left are within mUrgentInteractions; the non-short-circuit | simply ORs
        // the two booleans.
        boolean isUrge = mLeftSeconds > 0 && mLeftSeconds <= mCloseInfo.mUrgentSeconds;
        if (mCloseInfo.mTotalInteractions > 0) {

            isUrge = isUrge
                    | (mCloseInfo.mLeftInteractions > 0 && mCloseInfo.mLeftInteractions <= mCloseInfo.mUrgentInteractions);
        }
        mTVCountdown.setTextColor(context.getResources().getColor(
                isUrge ? AppResourceIds.ColorIds.text_orange_3 : AppResourceIds.ColorIds.A4));

        mTVCountdown.setText(text);
        if (mCloseInfo.mTotalSeconds > 0
                && mLeftSeconds > 0
                && (mCloseInfo.mTotalInteractions <= 0 || mCloseInfo.mLeftInteractions > 0)) {
            mActionBarDivider.setVisibility(View.GONE);
            mProgressCountdown.setVisibility(View.VISIBLE);
            mProgressCountdown.setProgressDrawable(context.getResources().getDrawable(
                    isUrge ? AppResourceIds.DrawableIds.progress_actionbar_urgent
                            : AppResourceIds.DrawableIds.progress_actionbar_normal));
            // Integer percentage of time left: 900 of 3600 seconds gives 25. The guard above keeps
            // mTotalSeconds positive.
            mProgressCountdown.setProgress(mLeftSeconds * 100 / mCloseInfo.mTotalSeconds);
        } else {
            mActionBarDivider.setVisibility(View.VISIBLE);
            mProgressCountdown.setVisibility(View.GONE);
        }

        // Ticks run only within the last hour; above 3600 seconds the text shows whole hours and
        // changes only on a new event.
        if (mLeftSeconds > 0 && mLeftSeconds <= 3600) {
            if (mHandler == null) {
                mHandler = new CountdownHandler(this, Looper.getMainLooper(), context);
            }

            // Delay until the displayed value next changes: above a minute it waits for the next
            // minute step, and at a minute or less it ticks every second. For example, 125 gives
            // 126 % 60 = 6, then 119 gives 0, raised to 60, then 59 ticks by 1. The delay also
            // goes in arg1, so the handler subtracts exactly the scheduled seconds.
            int leftRoundSec = mLeftSeconds <= 60 ? 1 : (mLeftSeconds + 1) % 60;
            if (leftRoundSec == 0)
                leftRoundSec = 60;

            mHandler.sendMessageDelayed(
                    Message.obtain(mHandler, MSG_WHAT_REFRESH_COUNTDOWN, leftRoundSec, 0),
                    leftRoundSec * 1000);
        }
    }

    /**
     * closeInfo.mText wins when present; otherwise the largest unit is shown, truncated. 7200
     * gives 2 with the hour suffix, 125 gives 2 minutes, and exactly 60 gives 60 seconds, since
     * only values above 60 switch to minutes. Zero or negative seconds give an empty string, which
     * the caller treats as nothing to show. A non-empty time is wrapped in a format string that
     * includes the interactions left when there are any.
     */
    private String getCloseInfoText(int leftSeconds, CloseInfo closeInfo, Context context) {
        String timeStr;
        if (!TextUtils.isEmpty(closeInfo.mText)) {
            timeStr = closeInfo.mText;
        } else {
            StringBuilder buffer = new StringBuilder();
            if (leftSeconds > 60 * 60) {
                buffer.append(leftSeconds / 3600).append("小时");
            } else if (leftSeconds > 60) {
                buffer.append(leftSeconds / 60).append("分钟");
            } else if (leftSeconds > 0) {
                buffer.append(leftSeconds).append("秒");
            }
            timeStr = buffer.toString();
            if (!TextUtils.isEmpty(timeStr)) {
                if (closeInfo.mLeftInteractions > 0) {
                    timeStr = context.getString(
                            AppResourceIds.StringRes2.myproblem_countdown_with_interaction, timeStr,
                            closeInfo.mLeftInteractions);
                } else {
                    timeStr = context.getString(
                            AppResourceIds.StringRes2.myproblem_countdown_without_interaction,
                            timeStr);
                }
            }
        }
        return timeStr;
    }

    /**
     * Maps the boolean to the enum names refreshFavorView compares against; EventBus delivers it
     * on the main thread, since it touches views.
     */
    public final void onEventMainThread(FavorChangeEvent event) {
        refreshFavorView(new ProblemDetail.FavorStatus(event.isFavor ? FavorStatus.favor.name()
                : FavorStatus.unfavor.name()));
    }

    /**
     * Rebuilds the whole bar from one problem detail: menu or button first, then the countdown,
     * then the favor icon. A null problemDetail hides the menu and countdown but leaves the favor
     * button as it was.
     */
    public final void onEventMainThread(ProblemDetailEvent event) {
        List<NavMenuDetail> navMenuInfo = null;
        ProblemDetail problemDetail = event.problemDetail;
        if (problemDetail != null) {
            navMenuInfo = problemDetail.getNavMenuInfo();
        }

        boolean hideMenu = navMenuInfo == null || navMenuInfo.isEmpty();
        /*
         * show
         */
        if (!hideMenu) {
            // Two or more entries go to the overflow menu. A single entry becomes a button only if
            // its type is assess or share; otherwise the buttons keep their earlier state.
            if (navMenuInfo.size() > 1) {
                refreshDropDownMenu(event.activity, navMenuInfo);
            } else {
                if (problemDetail.existNavMenuType("assess")
                        || problemDetail.existNavMenuType("share")) {

                    NavMenuDetail navMenuDetail = problemDetail.getNavMenuInfo().get(0);
                    refreshNaviBtn(event.activity, navMenuDetail);
                }
            }
        }
        /*
         * hide
         */
        else {
            mActionBar.showNaviBtn(false);
            mActionBar.showOverflowBtn(false);
        }

        refreshCountDownView(event.activity, problemDetail == null ? null
                : problemDetail.mCloseInfo);

        if (problemDetail != null) {
            refreshFavorView(problemDetail.getFavorInfo());
        }
    }

    /**
     * Plain onEvent runs on the posting thread. It cancels pending ticks and releases the handler
     * and views; the refresh methods dereference these fields, so none should run after this
     * event.
     */
    public final void onEvent(ProblemEvents.RefreshEvent event) {
        if (mHandler != null) {
            mHandler.removeMessages(MSG_WHAT_REFRESH_COUNTDOWN);
            mHandler = null;
        }
        mActionBar = null;
        mActionBarDivider = null;
        mTVCountdown = null;
        mProgressCountdown = null;
    }

}
