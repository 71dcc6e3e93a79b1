/*
 * A started service that keeps a system-level overlay banner for a doctor reply. onCreate inflates
 * the view and adds it to the window straight away. Each onStart copies the intent extras into
 * fields and posts show or hide messages to ServiceHandler, which updates or removes the view. A
 * positive duration schedules a delayed hide. onDestroy drops queued messages and detaches the
 * view.
 */
package me.garsavio.model.utils;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.cyutil.garsavio.DensityUtil;
import me.garsavio.model.AppResources;

public class DoctorReplayService extends Service {

    public static final String OPERATION = "operation";
    public static final int OPERATION_SHOW = 100;
    public static final int OPERATION_HIDE = 101;

    public static final String DURATION = "duration";
    public static final String PROBLEM_ID = "problem_id";
    public static final String DOCTOR_IMAGE = "doctor_image";
    public static final String DOCTOR_NAME = "doctor_name";
    public static final String LISTENER = "listener";
    private String mDoctorImage;
    /**
     * This stays -1 until an intent sets it. A value of zero or less means no timed hide.
     */
    private long mDuration = -1;
    String mDoctorName;
    String mProblemId;

    View btn_floatView;
    TextView msgView;


    /**
     * These are static, so all instances share the window manager and params, and ServiceHandler
     * reads them directly.
     */
    static WindowManager windowManager;
    static WindowManager.LayoutParams params;

    Handler mHandler;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public DoctorReplayService() {
        super();
        // Handler() binds to the constructing thread's Looper. Services are constructed on the
        // main thread, so the view work runs there.
        mHandler = new ServiceHandler(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        createFloatView();
    }

    @Override
    public void onDestroy() {
        // Every queued message is dropped first, so a delayed hide cannot run after the view is
        // removed below.
        mHandler.removeCallbacksAndMessages(null);
        if (isShow()) {
            windowManager.removeView(btn_floatView);
        }
        super.onDestroy();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        if (intent != null) {
            // A missing operation extra defaults to show. Every field is overwritten on each
            // start, so a hide intent without extras leaves the name and problem id null.
            int operation = intent.getIntExtra(OPERATION, OPERATION_SHOW);
            mDuration = intent.getLongExtra(DURATION, -1);
            mDoctorImage = intent.getStringExtra(DOCTOR_IMAGE);
            mDoctorName = intent.getStringExtra(DOCTOR_NAME);
            mProblemId = intent.getStringExtra(PROBLEM_ID);
            switch (operation) {
                case OPERATION_SHOW:
                    mHandler.sendEmptyMessage(OPERATION_SHOW);
                    // Only queued hides are removed, so the show just sent survives and an earlier
                    // timed hide cannot cut the new banner short. For example, a duration of 5000
                    // leaves a single hide due 5 s from now.
                    mHandler.removeMessages(OPERATION_HIDE);
                    if (mDuration > 0) {
                        mHandler.sendEmptyMessageDelayed(OPERATION_HIDE, mDuration);
                    }
                    break;
                case OPERATION_HIDE:
                    mHandler.removeMessages(OPERATION_HIDE);
                    mHandler.sendEmptyMessage(OPERATION_HIDE);
                    break;
            }
        }
    }

    private boolean isShow(){
        return btn_floatView != null && btn_floatView.getParent() != null;
    }

    private void createFloatView(){
        btn_floatView = LayoutInflater.from(getApplicationContext()).inflate(AppResources.Layouts.toast_doctor_replay, null);
        msgView = (TextView)btn_floatView.findViewById(AppResources.Ids.doctor_replay_toast_tv_msg);
        ImageView btnCancel = (ImageView)btn_floatView.findViewById(AppResources.Ids.cancel);

        msgView.setOnClickListener(new ServiceContentClickListener(this));

        btnCancel.setOnClickListener(new ServiceCancelClickListener(this));

        // onCreate runs before any onStart, so mDoctorName is not set yet. ServiceHandler rewrites
        // the text on every show.
        msgView.setText(getApplicationContext().getString(AppResources.StringIds.abc_action_bar_home_description, mDoctorName));

        windowManager = (WindowManager) getApplicationContext().getSystemService("window");
        params = new WindowManager.LayoutParams();
        // A system alert window outlives activities, but it needs the overlay permission to be
        // granted to the app.
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        params.format = PixelFormat.RGBA_8888;
        // Touches outside the banner pass through to the windows behind it, and the banner never
        // takes key focus.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The banner sits 51 dp below the top edge, converted to pixels for this screen's density.
        params.y = DensityUtil.dip2px(getApplicationContext(), 51);
        params.gravity = Gravity.TOP;
        windowManager.addView(btn_floatView, params);
    }

}
