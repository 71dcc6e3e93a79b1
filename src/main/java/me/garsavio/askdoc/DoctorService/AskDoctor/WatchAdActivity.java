/*
 * Runs the ad screen shown before a free question is enabled. On create it requests the ad list
 * for mProblemId and logs where the user came from. onRequestReturn takes the parsed WatchAdData.
 * A failed reply falls back to the my-service page. An empty list goes straight to
 * enableFreeProblem. A non-empty list starts paging through the images and a countdown over
 * close_duration seconds. enableFreeProblem posts a signed request, and its success or failure
 * decides between the problem page and the my-service page. Back presses are ignored while on this
 * screen.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.ServicePay.MultiGraphPayActivity;
import me.garsavio.askdoc.DoctorService.ServicePay.MultiGraphPaySuccessActivity;
import me.garsavio.base.AppResources;
import me.garsavio.base.activity.CYDoctorNetworkActivity40;
import me.garsavio.cyutil.os.NetworkUtils;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.FullScreen;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7network.HttpMethod;
import me.garsavio.model.network.weboperations.GenericJsonOperation;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.model.utils.SignUtils;

/**
 * 免打赏看广告
 */
@NBSInstrumented
@FullScreen
@ContentView(idStr = "activity_watch_ad")
public class WatchAdActivity extends CYDoctorNetworkActivity40 implements TraceFieldInterface {

    @IntentArgs(key = "f1")
    protected String mProblemId;

    @IntentArgs(key = "jump_problem_id")
    protected String mJumpProblemId;

    @ViewBinding(idStr = "ad_view_pager")
    public ViewPager mViewPager;

    @ViewBinding(idStr = "time_counter")
    public TextView mTimeTip;

    /**
     * Defaults to one second; showAds overwrites it for each ad list, and because the field is
     * static the newest value is what every later startRoll uses.
     */
    private static int ROLL_INTERVAL = 1000;

    private static final int MSG_STOP_ROLL = 0;

    private static final int MSG_START_ROLL = 1;

    @IntentArgs(key = "k1")
    protected String mFrom;

    /**
     * Receives the MSG_START_ROLL and MSG_STOP_ROLL messages posted by startRoll and stopRoll.
     */
    private Handler handler = new AdRollHandler(this);

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        requestAd();
        countly();
    }

    // 请求广告
    private void requestAd() {
        // A problem id of "42" gives "/ad/get_qa_ad_info/?problem_id=42".
        String url = String.format("/ad/get_qa_ad_info/?problem_id=%s", mProblemId);
        GenericJsonOperation request = new GenericJsonOperation(url, WatchAdData.class, new WatchAdRequestCallback(this));
        getScheduler().sendBlockOperation(this, request);
    }

    // 请求广告完成
    final void onRequestReturn(WatchAdData data) {
        // Null data or a null list counts as a failed request, while an empty list means there is
        // nothing to watch.
        if (data == null || data.mAdList == null) {
            onRequestAdFailed();
        } else {
            if (data.mAdList.isEmpty()) {
                onAdEmpty();
            } else {
                showAds(data);
            }
        }
    }

    private void initTimer(long duration) {
        new FreeProblemCountDownTimer(this, duration).start();
    }

    private void showAds(@NonNull WatchAdData data) {
        // adapter
        AdGifPagerAdapter adapter = new AdGifPagerAdapter(this, data.mAdList);
        mViewPager.setAdapter(adapter);
        // The limit equals the ad count so every page stays loaded.
        mViewPager.setOffscreenPageLimit(data.mAdList.size());
        disableViewPager();

        // roll interval
        ROLL_INTERVAL = data.mDuration * 1000 / data.mAdList.size();
        this.startRoll();

        // timer
        setTimeTip(data.mDuration);
        // The timer takes milliseconds, so close_duration seconds are multiplied by 1000.
        initTimer(data.mDuration * 1000);
    }

    final void setTimeTip(int duration) {
        // The duration in seconds fills the format argument of watch_ad_tip.
        mTimeTip.setText(getString(AppResourceIds.StringRes2.watch_ad_tip, duration));
    }

    private void onAdEmpty() {
        // 启用提问
        enableFreeProblem();
    }

    final void enableFreeProblem() {
        // Sends the signed parameters by POST with a progress message; EnableFreeProblemCallback
        // receives the reply.
        GenericJsonOperation requestSuccess = new GenericJsonOperation("/api/v8/qa_ad_success/", WatchAdData.class, getPostParams(), HttpMethod.POST, new EnableFreeProblemCallback(this));
        getScheduler().sendBlockOperation(this, requestSuccess, "正在跳转");
    }

    private
    @NonNull
    String[] getPostParams() {
        String appKey = "YOUR_APP_KEY";
        String appSecret = "YOUR_APP_SECRET";
        ArrayList<String> list = new ArrayList<String>();
        // Builds a flat key/value list (app_key, problem_id, timestamp in whole seconds) and signs
        // it. The uppercased signature is appended as a final "sign" pair, giving eight strings in
        // all.
        list.addAll(Arrays.asList("app_key", appKey, "problem_id", mProblemId, "timestamp", Long.toString(System.currentTimeMillis() / 1000)));
        String sign = SignUtils.md5Sign(appSecret, list).toUpperCase();
        list.add("sign");
        list.add(sign);

        return list.toArray(new String[list.size()]);
    }

    private void onRequestAdFailed() {
        // 检测网络
        checkNet();
        // 进入我的服务页
        goMyServicePage();
    }

    private void checkNet() {
        if (!NetworkUtils.isNetworkConnected(WatchAdActivity.this)) {
            showToast(getString(AppResources.StringRes.network_not_available));
        }
    }

    // 启用免费提问成功
    final void enableFreeProblemSuccess() {
        // Coming from the pay-success screen leads back to my-service; every other origin,
        // including null, opens the problem.
        if (TextUtils.equals(mFrom, MultiGraphPaySuccessActivity.class.getSimpleName())) {
            goMyServicePage();
        } else {
            goQA();
        }
    }

    // 启用免费提问失败
    final void enableFreeProblemFailed() {
        // 进入我的服务页
        goMyServicePage();
    }

    public void startRoll() {
        // Posts a single delayed start message; any further rolling is left to AdRollHandler.
        handler.sendMessageDelayed(Message.obtain(handler, MSG_START_ROLL), ROLL_INTERVAL);
    }

    public void stopRoll() {
        // The stop message is posted without a delay.
        handler.sendMessage(Message.obtain(handler, MSG_STOP_ROLL));
    }

    private void goMyServicePage() {
        // Tab index 0 is passed under "myservice_tab_index".
        NV.o(this, "me.garsavio.GarsavioIntent.ACTION_MY_SERVICE", "myservice_tab_index", 0);
    }

    private void goQA() {
        // A non-empty jump id takes precedence over the problem id.
        String branchId = TextUtils.isEmpty(mJumpProblemId) ? mProblemId : mJumpProblemId;
        // Extras are given as key/value pairs: the chosen id under "f1", 1 under "h0" and true
        // under "new_created_problem".
        NV.o(WatchAdActivity.this, MineProblemDetailActivity.class, "f1", branchId, "h0", 1, "new_created_problem", true);
    }

    @Override
    public void onBackPressed() {
        // do nothing
    }

    private void disableViewPager() {
        mViewPager.setOnTouchListener(new AdTouchBlocker(this));
    }

    private void countly() {
        // Only known origins are logged: mFrom "CurrentServiceListFragment" gives from_type
        // "list", while an unrecognised name leaves fromType empty and logs nothing.
        if (!TextUtils.isEmpty(mFrom)) {
            String fromType = "";
            if (DoctorSelectActivity.class.getSimpleName().equals(mFrom)) {
                fromType = "manydoc";
            } else if (MultiGraphPayActivity.class.getSimpleName().equals(mFrom)) {
                fromType = "pay";
            } else if (MultiGraphPaySuccessActivity.class.getSimpleName().equals(mFrom)) {
                fromType = "pay";
            } else if (NoRainDropActivity.class.getSimpleName().equals(mFrom)) {
                fromType = "nondoc";
            } else if ("CurrentServiceListFragment".equals(mFrom)) {
                fromType = "list";
            }
            if (!TextUtils.isEmpty(fromType)) {
                Map<String, String> eventInfo = new HashMap<String, String>();
                eventInfo.put("problem_id_str", mProblemId);
                eventInfo.put("from_type", fromType);
                EventLogger.getInstance(getApplicationContext()).addEvent("QuickAskAdsPageShow", eventInfo);
            }
        }
    }


    /*==============性能监测==============*/

    @Override
    public void onPostCreate( Bundle savedInstanceState )
    {
        // The NBS event is recorded before the superclass callback runs; the other three overrides
        // follow the same order.
        NBSEventTraceEngine.onPostCreateEvent( getClass( ).getSimpleName() );
        super.onPostCreate(savedInstanceState);
    }


    @Override
    public void onPostResume()
    {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart()
    {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop()
    {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }

}
