/*
 * Shows a message in a floating view added directly to the activity's WindowManager near the
 * bottom of the screen, then fades it out and removes it. show builds and attaches the view once
 * and schedules HideToastTask after the show duration. hide starts an alpha fade and schedules
 * RemoveToastTask after the animation duration. The window manager and layout params are static,
 * so each new instance overwrites them for all others. The chaining setters must run before show,
 * which reads the message and the durations.
 */
package me.garsavio.widget.c;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import me.garsavio.cyutil.garsavio.DensityUtil;
import me.garsavio.widget.WidgetResources;

public final class FloatToast {
    public static final String TAG = "ToastManager";

    private static WindowManager.LayoutParams params;
    /**
     * Package-visible so that RemoveToastTask can detach the view.
     */
    static WindowManager wm;

    /** The floating view of this toast */
    FrameLayout btn_floatView;

    private Activity mActivity;
    /** The message will be showed in the toast */
    private String mMessage;
    /** The background Id of this toast */
    private int mBackgroundId = -1;
    /** The text view used to show the message */
    private TextView mTVMessage;
    /** How long the toast will be showed in frond of the user */
    private long mShowDuration = -1;
    /** The hiding animation for this toast */
    private Animation mAnimation;
    /** The animation duration for this toast */
    private long mAnimationDuration = -1;

    public FloatToast(Activity activity) {
        this.mActivity = activity;
        init();
    }

    public final FloatToast setBackgroundId(int backgroundId) {
        this.mBackgroundId = backgroundId;
        return this;
    }

    public final FloatToast setMessage(String message) {
        this.mMessage = message;
        return this;
    }

    public final FloatToast setShowDuration(long showDuration) {
        this.mShowDuration = showDuration;
        return this;
    }

    public final FloatToast setAnimationDuration(long animationDuration) {
        this.mAnimationDuration = animationDuration;
        return this;
    }

    private void init() {
        // With a null activity nothing is set up: mAnimation stays null, and wm and params stay as
        // an earlier instance left them.
        if (this.mActivity != null) {
            wm = (WindowManager) this.mActivity.getSystemService(Activity.WINDOW_SERVICE);

            params = new WindowManager.LayoutParams();
            // 设置window type
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            // 设置图片格式，效果为背景透明
            params.format = PixelFormat.RGBA_8888;
            // 设置Window flag
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            // 设置悬浮窗口长宽数据
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // offset from the bottom
            params.y = DensityUtil.dip2px(this.mActivity.getApplicationContext(), 100);
            params.gravity = Gravity.BOTTOM;

            // Fades from fully opaque to transparent; hide sets the duration.
            this.mAnimation = new AlphaAnimation(1.0F, 0.0F);
        }
    }

    private void createFloatView() {
        this.btn_floatView = new FrameLayout(this.mActivity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Inflated with no root, so the view takes its size from the FrameLayout params passed to
        // addView.
        View v = LayoutInflater.from(this.mActivity).inflate(WidgetResources.layout.toast_show, null);
        this.btn_floatView.addView(v, params);

        this.mTVMessage = (TextView) this.btn_floatView.findViewById(WidgetResources.id.toast_show_tv_msg);
        this.mTVMessage.setText(this.mMessage);
    }

    final boolean isShow() {
        return (this.btn_floatView != null) && (this.btn_floatView.getParent() != null);
    }

    public final void show() {
        // Only the first call does anything; once btn_floatView exists, later calls return without
        // showing again.
        if (this.btn_floatView == null) {
            createFloatView();
            this.mTVMessage.setText(this.mMessage);

            if (this.isShow()) {
                wm.updateViewLayout(this.btn_floatView, params);
            } else {
                wm.addView(this.btn_floatView, params);
            }
            this.mTVMessage.setAnimation(null);

            // The delay is mShowDuration as it was set, so the default of -1 is passed unchanged
            // if setShowDuration was never called.
            new Handler(this.mActivity.getMainLooper()).postDelayed(new HideToastTask(this), this.mShowDuration);
        }
    }

    public final void hide() {
        // Clamped at zero, so the default of -1 gives a fade of 0. hide needs show to have run
        // first, because mTVMessage is created there.
        this.mAnimation.setDuration(Math.max(0L, this.mAnimationDuration));
        this.mTVMessage.startAnimation(this.mAnimation);

        // This delay is not clamped, so the removal is queued with the raw mAnimationDuration,
        // which is -1 by default.
        new Handler(this.mActivity.getMainLooper()).postDelayed(new RemoveToastTask(this), this.mAnimationDuration);
    }
}
