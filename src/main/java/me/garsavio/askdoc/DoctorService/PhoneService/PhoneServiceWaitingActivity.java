/*
 * Waiting screen for one phone service that shows the user's name, avatar and the contact number
 * from local daily request data, and watches the device call state. When a call rings and later
 * the phone goes idle, it queries the service detail with the auto flag, at most once per 3
 * seconds, and PhoneServiceDetailCallback acts once the service is over. The call state listener
 * is registered during onContinueCreate and removed in onDestroy. Finishing sends a local
 * choose-current-service broadcast and calls NV.o with the my-service action before the normal
 * finish.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.dailyreq.DailyRequestData;
import me.garsavio.model.dailyreq.DailyRequestManager;

@NBSInstrumented @LoginRequired
public class PhoneServiceWaitingActivity extends CYSupportNetworkActivity implements TraceFieldInterface {
    /**
     * Set from extras by PhoneServiceWaitingActivity$$Processor; it is the id sent in each detail
     * query.
     */
    @IntentArgs(key = "h14")
    protected String mServiceId;

    @IntentArgs(key = "f5")
    protected String mDoctorName;

    /**
     * When true the header shows the calling text; it stays false if the extra is missing.
     */
    @IntentArgs(key = "Arg.ARG_PHONE_WAITING_CALLING")
    protected boolean mIsCalling = false;

    private TextView mUserIdView;
    private WebImageView mImageView;
    private TextView mTvPhoneNum;
    private TextView mTvHeader;
    /**
     * Wall clock time in ms of the last sent detail query; 0 means none was sent yet, which lets
     * the first query through.
     */
    private long mLastTime = 0L;
    /**
     * Set on ringing and cleared when the next idle state triggers a query, so only an idle state
     * that follows ringing counts.
     */
    private boolean isComingCall = false;
    /**
     * Kept so onDestroy can unregister the same instance; null once unregistered.
     */
    private PhoneStateListener mPhoneListener;

    @Override
    protected void onContinueCreate(Bundle bundle) {
        super.onContinueCreate(bundle);

        // The layout must be set before the findViewById calls below, which would otherwise find
        // no views.
        setContentView(AppResourceIds.LayoutRes2.activity_phone_service_waiting);

        setTitle(getString(AppResourceIds.StringRes2.phone_waiting_page_title));
        mUserIdView = (TextView) findViewById(AppResourceIds.IdRes2.phone_service_waiting_tv_user_id);
        mImageView = (WebImageView) findViewById(AppResourceIds.IdRes2.phone_service_waiting_iv_doc_avatar);
        mTvPhoneNum = (TextView) findViewById(AppResourceIds.IdRes2.phone_service_waiting_tv_phone_num);
        mTvHeader = (TextView) findViewById(AppResourceIds.IdRes2.phone_service_waiting_tv_header);

        // Falls back to the username when the nickname is null or empty.
        String nickName = UserAccount.getUser(getApplicationContext()).getNickname();
        if (TextUtils.isEmpty(nickName)) {
            nickName = UserAccount.getUser(getApplicationContext()).getUsername();
        }
        mUserIdView.setText(nickName);

        String url = UserAccount.getUser(getApplicationContext()).getPortraitUrl();
        // The avatar loads only for a non-empty URL; otherwise the image view is left as it is.
        if (!TextUtils.isEmpty(url)) {
            mImageView.setImageURL(url, this);
        }

        // The listener stays registered until onDestroy, so call state is still watched while the
        // screen is stopped.
        createPhoneListener();

        // With no local data or an empty number, the phone number view keeps its layout text.
        DailyRequestData data = DailyRequestManager.getInstance().getLocalData();
        if (null != data) {
            String num = data.getContactNumber();
            if (!TextUtils.isEmpty(num)) {
                mTvPhoneNum.setText(num);
            }
        }

        // Only the calling case changes the header; otherwise the layout's header text stays.
        if (mIsCalling) {
            mTvHeader.setText(getString(AppResourceIds.StringRes2.phone_waiting_calling_header));
        }
    }

    /**
     * Builds a new callback and operation on each call, but sends the operation only when the
     * throttle below allows it.
     */
    private void checkPhoneServiceStatus() {
        PhoneServiceDetailCallback phoneDetailCallback = new PhoneServiceDetailCallback(this, this);
        PhoneServiceDetailOperation op = new PhoneServiceDetailOperation(
                mServiceId, true, phoneDetailCallback);
        long currentTime = System.currentTimeMillis();

        // With mLastTime 10000 and now 11500 the gap is 1500 ms, so this query is skipped and not
        // retried later; the next idle after ringing must trigger it again.
        if (mLastTime == 0 || currentTime - mLastTime >= 3 * 1000) { // 两次查询至少间隔 3 秒
            // The result is delivered to PhoneServiceDetailCallback, which reads mServiceId from
            // this activity.
            getScheduler().sendBlockOperation(this, op, null);
            mLastTime = System.currentTimeMillis();
        }
    }

    private void createPhoneListener() {
        TelephonyManager telMgr = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // The listener is registered for call state only and is unregistered in onDestroy.
        mPhoneListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                // Off-hook leaves the flag set, so ringing, answering and hanging up still
                // triggers one check when the call ends, while a call that never rings triggers
                // none.
                switch (state) {
                    case TelephonyManager.CALL_STATE_RINGING:
                        isComingCall = true;
                        break;
                    case TelephonyManager.CALL_STATE_IDLE:
                        if (isComingCall) {
                            checkPhoneServiceStatus();
                            isComingCall = false;
                        }
                        break;
                    default:
                        break;
                }
                super.onCallStateChanged(state, incomingNumber);
            }
        };
        telMgr.listen(mPhoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    protected void onDestroy() {
        // LISTEN_NONE stops callbacks to the anonymous listener, which holds a reference to this
        // activity.
        if (mPhoneListener != null) {
            TelephonyManager telMgr = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            telMgr.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
            mPhoneListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        LocalBroadcastManager.getInstance(this.getApplicationContext()).sendBroadcast(new Intent("me.garsavio.GarsavioIntent.ACTION_CHOOSE_CURRENT_SERVICE"));
        NV.o(this, "me.garsavio.GarsavioIntent.ACTION_MY_SERVICE",
                "myservice_tab_index", 0);
        super.finish();
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
