/*
 * Shows the step activity page: it loads the tasks, gold and gifts through PedometerInfoLoader,
 * and invalidate redraws from that data plus the live step count. While the fragment is resumed, a
 * step-change broadcast triggers invalidate again. The two gold buttons check the task state at
 * click time; then drawLottery shows a progress dialog, uploads today's steps and hands the
 * lottery type and a sign to the upload listener. Other clicks open the activity's web page, the
 * gold shop or invitations.
 */
package me.garsavio.assistant.frag;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.GarsavioDoctor.Activities.UserCenter.InviteUserActivity;
import me.garsavio.GarsavioDoctor.Modules.CoinModule.MyCoinActivity;
import me.garsavio.assistant.AppResources;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.base.fragment.CYDoctorFragment;
import me.garsavio.base.image.WebImageView;
import me.garsavio.crypto.Md5Hash;
import me.garsavio.cyutil.garsavio.DateTimeUtils;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.pedometer.PedometerInfo;
import me.garsavio.model.pedometer.PedometerInfoLoader;
import me.garsavio.model.pedometer.PedometerLotteryRequest;
import me.garsavio.pedometer.file.StepCounterManager;

/**
 * The step activity page: the daily and five-day step tasks with their gold lotteries, the user's
 * gold and money, the gifts on offer and links to the gold shop and invitations.
 */
@ContentView(idStr = "pedometer_active_fragment")
public class PedometerActiveFragment extends CYDoctorFragment {

    @ViewBinding(idStr = "pedometer_active_title")
    protected TextView mActiveTitle;
    @ViewBinding(idStr = "step_activity_every_day_icon")
    protected WebImageView mEveryDayIcon;
    @ViewBinding(idStr = "pedometer_active_everyday_tip1")
    protected TextView mEveryDayTip1;
    @ViewBinding(idStr = "pedometer_active_everyday_tip2")
    protected TextView mEveryDayTip2;
    @ViewBinding(idStr = "pedometer_active_everyday_get_gold")
    protected TextView mGetGold;
    @ViewBinding(idStr = "step_activity_5day_icon")
    protected WebImageView m5DaysIcon;
    @ViewBinding(idStr = "pedometer_active_5days_tip1")
    protected TextView m5DaysTip1;
    @ViewBinding(idStr = "pedometer_active_5days_tip2")
    protected TextView m5DaysTip2;
    @ViewBinding(idStr = "pedometer_active_5days_get_gold")
    protected TextView m5DayGetGold;
    @ViewBinding(idStr = "pedometer_active_my_gold")
    protected TextView mMyGold;
    @ViewBinding(idStr = "pedometer_active_my_money")
    protected TextView mMoney;
    @ViewBinding(idStr = "pedometer_active_gift_img1")
    protected WebImageView mGift1;
    @ViewBinding(idStr = "pedometer_active_gift_tv1")
    protected TextView mGift1Num;
    @ViewBinding(idStr = "pedometer_active_gift_img2")
    protected WebImageView mGift2;
    @ViewBinding(idStr = "pedometer_active_gift_tv2")
    protected TextView mGift2Num;
    @ViewBinding(idStr = "pedometer_active_gift_img3")
    protected WebImageView mGift3;
    @ViewBinding(idStr = "pedometer_active_gift_tv3")
    protected TextView mGift3Num;
    @ViewBinding(idStr = "pedometer_active_gift_img4")
    protected WebImageView mGift4;
    @ViewBinding(idStr = "pedometer_active_gift_tv4")
    protected TextView mGift4Num;
    @ViewBinding(idStr = "pedometer_active_detail")
    protected View mActiveDetail;

    /**
     * Last loaded info; invalidate and each click handler treat null as not loaded yet, and
     * nothing in this class assigns it.
     */
    PedometerInfo mPedometerInfo;

    /**
     * Created on the first draw and reused for later draws; dismissLoading hides it.
     */
    private ProgressDialog mLoading;
    /**
     * A single instance, so onPause unregisters exactly the receiver that onResume registered.
     */
    private final BroadcastReceiver mReceiver = new ActiveInvalidateReceiver(this);

    @Override
    protected boolean useDefaultActionBar() {
        return false;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The load starts once per view build; onResume only redraws from what is already held.
        updateData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed; the invalidate that follows picks up steps counted while
        // the page was paused.
        getActivity().registerReceiver(mReceiver,
                new IntentFilter("me.garsavio.pedometer.STEP_COUNTER_STEPS_CHANGED"));
        invalidate();
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().unregisterReceiver(mReceiver);
    }

    /**
     * Loads the tasks, gold and gifts again; the page redraws when they arrive.
     */
    final void updateData() {
        PedometerInfoLoader loader = new PedometerInfoLoader(getAppContext());
        loader.setOnModelStatusChangedListener(new PedometerInfoModelListener(this));
        loader.loadData();
    }

    /**
     * Fills the page from the loaded info and today's live count; before the first load only the
     * step counts are shown.
     */
    final void invalidate() {
        // Skips when the fragment is detached or its views are not yet bound, since a broadcast
        // can arrive at either point.
        if (getActivity() == null || mEveryDayTip2 == null) {
            return;
        }
        int steps = StepCounterManager.sharedInstance().getCurrentStep();
        PedometerInfo info = mPedometerInfo;
        if (info == null) {
            // Before any load the goal shown is 5000: with 3200 steps the tip reads 3200 of 5000,
            // and the rest of the page keeps its layout defaults.
            mEveryDayTip2.setText(getString(AppResources.string.pedometer_active_today_steps, steps, 5000));
            return;
        }
        if (info.activeInfo != null) {
            mActiveTitle.setText(info.activeInfo.title);
            // An empty url hides the detail link, and onDetailClick checks the url again before
            // opening it.
            mActiveDetail.setVisibility(TextUtils.isEmpty(info.activeInfo.url) ? View.GONE : View.VISIBLE);
        }
        if (info.stepTask != null) {
            bindTask(info.stepTask, mEveryDayIcon, mEveryDayTip1, mGetGold,
                    steps >= info.stepTask.goal);
            mEveryDayTip2.setText(getString(AppResources.string.pedometer_active_today_steps, steps, info.stepTask.goal));
        }
        if (info.stepTask5Day != null) {
            // The five-day task is judged on the server's day count, not on today's steps.
            bindTask(info.stepTask5Day, m5DaysIcon, m5DaysTip1, m5DayGetGold,
                    info.stepTask5Day.days >= info.stepTask5Day.needDays);
            m5DaysTip2.setText(getString(AppResources.string.pedometer_active_five_days,
                    info.stepTask5Day.days, info.stepTask5Day.needDays));
        }
        if (info.goldInfo != null) {
            mMyGold.setText(String.valueOf(info.goldInfo.gold));
            // Money is held in cents: 1234 shows as 12.34, with the default locale deciding the
            // decimal separator.
            mMoney.setText(String.format("%.2f", info.goldInfo.money / 100f));
        }
        WebImageView[] giftImages = {mGift1, mGift2, mGift3, mGift4};
        TextView[] giftTexts = {mGift1Num, mGift2Num, mGift3Num, mGift4Num};
        for (int i = 0; i < giftImages.length; i++) {
            // Four slots at most: with two gifts, slots three and four are hidden, and gifts past
            // the fourth are never shown.
            boolean has = info.gifts != null && i < info.gifts.size();
            giftImages[i].setVisibility(has ? View.VISIBLE : View.GONE);
            giftTexts[i].setVisibility(has ? View.VISIBLE : View.GONE);
            if (has) {
                giftImages[i].setImageURL(info.gifts.get(i).image, getAppContext());
                giftTexts[i].setText(info.gifts.get(i).msg);
            }
        }
    }

    /**
     * An empty image leaves the icon as it was; the button is enabled only when the task is
     * reached and not yet finished, and it reads as already got once finished.
     */
    private void bindTask(PedometerInfo.StepTask task, WebImageView icon, TextView tip, TextView getGold,
            boolean reached) {
        if (!TextUtils.isEmpty(task.image)) {
            icon.setImageURL(task.image, getAppContext());
        }
        tip.setText(task.msg);
        getGold.setEnabled(reached && !task.isFinished);
        getGold.setText(task.isFinished ? AppResources.string.pedometer_active_gold_got
                : AppResources.string.pedometer_active_get_gold);
    }

    @ClickResponder(idStr = "pedometer_active_everyday_get_gold")
    protected void onGetGoldClick(View view) {
        // Checks again at click time against the live count, since the button state is only as
        // fresh as the last invalidate.
        PedometerInfo.StepTask task = mPedometerInfo == null ? null : mPedometerInfo.stepTask;
        if (task == null || task.isFinished) {
            return;
        }
        if (StepCounterManager.sharedInstance().getCurrentStep() < task.goal) {
            // Below the goal the user gets a toast naming the goal, and no request is sent.
            showToast(getString(AppResources.string.pedometer_active_goal_not_reached, task.goal));
            return;
        }
        drawLottery(PedometerLotteryRequest.EVERY_DAY_LOTTERY);
    }

    @ClickResponder(idStr = "pedometer_active_5days_get_gold")
    protected void on5DaysGetGoldClick(View view) {
        PedometerInfo.StepTask task = mPedometerInfo == null ? null : mPedometerInfo.stepTask5Day;
        if (task == null || task.isFinished) {
            return;
        }
        // Relies on the loaded day count, so a day reached since the last load is not seen until
        // the info is loaded again.
        if (task.days < task.needDays) {
            showToast(getString(AppResources.string.pedometer_active_days_not_reached, task.needDays));
            return;
        }
        drawLottery(PedometerLotteryRequest.FIVE_DAY_LOTTERY);
    }

    /**
     * Today's steps are uploaded first, so the server judges the draw on them; the draw's sign
     * ties it to the user and the day.
     */
    private void drawLottery(String type) {
        // Built on first use and shown before the upload starts.
        if (mLoading == null) {
            mLoading = new ProgressDialog(getActivity());
            mLoading.setMessage(getString(AppResources.string.pedometer_active_loading));
        }
        mLoading.show();
        int user = UserAccount.getUser(getAppContext()).getUserId();
        // The sign hashes the type, the user id and today's date joined by |, so the same type and
        // user give a different sign on another day.
        String sign = Md5Hash.md5(type + "|" + user + "|" + DateTimeUtils.convertDate2Str(System.currentTimeMillis()));
        // The listener gets the type and sign to use once the upload answers.
        StepCounterManager.sharedInstance().uploadStepData(new PedometerUploadListener(this, type, sign));
    }

    final void dismissLoading() {
        // Does nothing if no draw has run yet or the dialog is already hidden.
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
    }

    @ClickResponder(idStr = "pedometer_active_detail")
    protected void onDetailClick(View view) {
        // Opens nothing before the info loads or when its url is empty.
        if (mPedometerInfo != null && mPedometerInfo.activeInfo != null
                && !TextUtils.isEmpty(mPedometerInfo.activeInfo.url)) {
            NV.o(getActivity(), CommonWebViewActivity40.class, "z5", mPedometerInfo.activeInfo.url,
                    "ARG_AUTO_SET_TITLE", true);
        }
    }

    /**
     * Either of the two bound views opens MyCoinActivity.
     */
    @ClickResponder(idStr = {"pedometer_active_gold_shop", "pedometer_active_gold_content"})
    protected void onGoldShopClick(View view) {
        NV.o(getActivity(), MyCoinActivity.class);
    }

    @ClickResponder(idStr = "pedometer_active_invite_friends")
    protected void onInviteFriendsClick(View view) {
        NV.o(getActivity(), InviteUserActivity.class);
    }
}
