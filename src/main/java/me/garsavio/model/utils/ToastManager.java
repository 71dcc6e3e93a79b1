/*
 * A process-wide singleton that shows one in-app banner on top of an activity and hides it after a
 * delay or on request. Callers bind an activity through getInstance, chain setters that return the
 * same instance, and then call showToast. Show and hide are queued as messages on ManagerHandler,
 * which builds the view lazily and adds it to the window or updates it there. Generic mode is
 * driven by a Bundle for the live service type, and doctor-reply mode by the title, doctor name
 * and problem id. destroy detaches the view and unbinds the activity.
 */
package me.garsavio.model.utils;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.cyutil.garsavio.DensityUtil;
import me.garsavio.model.AppResources;

public class ToastManager {

    public static final int OPERATION_SHOW = 100;
    public static final int OPERATION_HIDE = 101;

    public static final String PROBLEM_ID = "problem_id";
    public static final String SERVICE_TYPE = "SERVICE_TYPE";
    public static final String SEND_INTENT_CLASS = "SEND_INTENT_CLASS";

    /**
     * This is -1 until set. A value of zero or less means showToast schedules no hide.
     */
    private long mDuration = -1;
    String mProblemId;
    String mDoctorName;
    String mServiceType = "";
    String mDigestTitle = "";
    /**
     * The mode stays set across calls because the instance is shared, until setIsCommon changes
     * it.
     */
    boolean mIsCommon = false;

    public boolean getIsCommon() {
        return mIsCommon;
    }

    public ToastManager setIsCommon(boolean isCommon) {
        this.mIsCommon = isCommon;
        // Setters return the shared instance. The constructor is private and only getInstance
        // calls it, so this is the same object.
        return sInstance;
    }

    public Bundle getCommonData() {
        return mCommonData;
    }

    public ToastManager setCommonData(Bundle commonData) {
        this.mCommonData = commonData;
        return sInstance;
    }

    private Bundle mCommonData;

    public String getDigestTitle() {
        return mDigestTitle;
    }

    public ToastManager setDigestTitle(String digestTitle) {
        this.mDigestTitle = digestTitle;
        return sInstance;
    }

    private static ToastManager sInstance;

    public long getDuration() {
        return mDuration;
    }

    public ToastManager setDuration(long duration) {
        this.mDuration = duration;
        return sInstance;
    }

    public String getProblemId() {
        return mProblemId;
    }

    public ToastManager setProblemId(String problemId) {
        this.mProblemId = problemId;
        return sInstance;
    }

    public String getDoctorName() {
        return mDoctorName;
    }

    public ToastManager setDoctorName(String doctorName) {
        this.mDoctorName = doctorName;
        return sInstance;
    }

    public String getServiceType() {
        return mServiceType;
    }

    public ToastManager setServiceType(String serviceType) {
        this.mServiceType = serviceType;
        return sInstance;
    }

    /**
     * A null activity is ignored. Rebinding rebuilds the layout params; the handler, on the
     * activity's main Looper, is created once and kept so pending messages stay cancellable.
     */
    public ToastManager setActivity(Activity activity) {
        if (activity != null) {
            mActivity = activity;
            init();
            if (mHandler == null) {
                mHandler = new ManagerHandler(this, activity.getMainLooper());
            }
        }
        return sInstance;
    }

    public void setCommonContent() {
        // For any other service type, or a null Bundle, the text is left as it was.
        if (mCommonData != null && "live".equals(mServiceType)) {
            // This falls back to the common_tip string when the Bundle has no hp12 entry.
            String content = mCommonData.getString("hp12", mActivity.getString(AppResources.StringIds.common_tip));
            msgView.setText(content);
        }
    }

    public static final String TAG = "DoctorReplayManager";

    public static ToastManager getInstance(Activity activity) {

        // The method is not synchronized. A null activity returns the instance without rebinding
        // it.
        if (sInstance == null) {
            sInstance = new ToastManager();
        }

        if (activity != null) {
            sInstance.setActivity(activity);
        }

        return sInstance;
    }

    WindowManager windowManager;
    WindowManager.LayoutParams params;
    Activity mActivity;
    FrameLayout btn_floatView;
    TextView msgView;
    /**
     * Created once by setActivity and never cleared, so it survives destroy().
     */
    Handler mHandler;

    private ToastManager() {

    }

    /**
     * The params are rebuilt on every rebind because the window manager comes from the bound
     * activity. TYPE_APPLICATION makes the banner an application window rather than a system
     * overlay.
     */
    private void init() {
        windowManager = (WindowManager) mActivity.getSystemService("window");
        params = new WindowManager.LayoutParams();
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.format = PixelFormat.RGBA_8888;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // The banner sits 51 dp below the top edge, converted to pixels for the activity's
        // density.
        params.y = DensityUtil.dip2px(mActivity, 51);
        params.gravity = Gravity.TOP;
    }

    /**
     * 默认显示
     */
    public void showToast() {
        // An activity must already be bound through getInstance or setActivity, because mHandler
        // is created there. A pending hide is removed first so an older timed hide cannot cut this
        // show short. For example, a duration of 600000 queues a hide ten minutes out.
        mHandler.removeMessages(OPERATION_HIDE);
        mHandler.sendEmptyMessage(OPERATION_SHOW);
        if (mDuration > 0) {
            mHandler.sendEmptyMessageDelayed(OPERATION_HIDE, mDuration);
        }
    }

    /**
     * 取消显示
     *
     * @param problemId 问题ID
     */
    public void hideToast(String problemId, String serviceType) {
        hideToast(problemId, serviceType, false);
    }

    /**
     * 取消显示
     *
     * @param problemId    问题ID
     * @param removeForced true的话直接删一处,不再验证问题ID
     */
    public void hideToast(String problemId, String serviceType, boolean removeForced) {
        // Without removeForced, both the service type and a non-empty problem id must equal the
        // current ones. For example, while problem 42 of graph is showing, hideToast("42",
        // "graph") hides it, but "43" or an empty id does nothing.
        if (removeForced
                || (TextUtils.equals(serviceType, mServiceType)
                && !TextUtils.isEmpty(problemId) && problemId.equals(mProblemId))){
            mHandler.removeMessages(OPERATION_HIDE);
            mHandler.sendEmptyMessage(OPERATION_HIDE);
        }
    }

    final void createFloatView() {
        // A FrameLayout wraps the inflated layout so the layout can be given MATCH_PARENT width
        // and WRAP_CONTENT height.
        btn_floatView = new FrameLayout(mActivity);
        FrameLayout.LayoutParams containerContent = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        View contentContainer = LayoutInflater.from(mActivity).inflate(
                AppResources.Layouts.toast_doctor_replay, null);

        btn_floatView.addView(contentContainer, containerContent);

        msgView = (TextView) btn_floatView.findViewById(AppResources.Ids.doctor_replay_toast_tv_msg);
        ImageView btnCancel = (ImageView) btn_floatView.findViewById(AppResources.Ids.cancel);

        msgView.setOnClickListener(new ManagerContentClickListener(this));

        btnCancel.setOnClickListener(new ManagerCancelClickListener(this));

        // This is placeholder text; ManagerHandler sets the real text on every show.
        msgView.setText(mActivity.getString(
                AppResources.StringIds.abc_action_bar_home_description, mDoctorName));
    }

    public void setCommonClick() {
        if (mCommonData != null && "live".equals(mServiceType)) {
            // Missing ids default to empty, and with no room id nothing is passed to NV.o.
            String roomID = mCommonData.getString("ARG_LIVE_ROOM_ID", "");
            String lectureID = mCommonData.getString("ARG_LIVE_LECTURE_ID", "");

            if (!TextUtils.isEmpty(roomID)) {
                NV.o(mActivity, "me.garsavio.GarsavioIntent.ACTION_LIVE_DETAIL",
                        "ARG_LIVE_ROOM_ID", roomID, "ARG_LIVE_LECTURE_ID", lectureID);
            }
        }
    }

    public boolean isShow() {
        return btn_floatView != null && btn_floatView.getParent() != null;
    }

    final void destroy(Activity activity, boolean intentForced) {
        // When not forced, it acts only if no activity is bound or the given one is the bound one.
        // This keeps a closing activity from removing a banner now bound to another. For example,
        // destroy(a) while b is bound does nothing.
        if (intentForced || mActivity == null || mActivity.equals(activity)) {
            try {
                if (windowManager != null && btn_floatView != null) {
                    windowManager.removeViewImmediate(btn_floatView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Once these are cleared, the next show needs an activity bound again before the view
            // can be rebuilt. The handler and the content fields are kept.
            mActivity = null;
            windowManager = null;
            btn_floatView = null;
            msgView = null;
        }
    }

    /**
     * Meant for an activity's teardown, so only a banner bound to that activity is removed.
     */
    public void destroy(Activity activity) {
        destroy(activity, false);
    }
}
