/*
 * Gives the app one shared toast channel. Every overload hands a ToastBuilder to show, so the
 * Toast is created only once execution is on the main thread. showNow then cancels the previous
 * toast and remembers the new one. mToast is read and written only inside showNow, which always
 * runs on the main looper, so it needs no lock.
 */
package me.garsavio.cyutil.garsavio;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Shows one toast at a time for the whole app: a new toast cancels the one still showing. Calls
 * from a background thread are posted to the main thread.
 */
public final class ToastHelper {
    private static ToastHelper sInstance;

    /**
     * Resource strings for the int overloads are also resolved through this context.
     */
    private final Context mContext;
    /**
     * Bound to the main looper whichever thread first calls getInstance.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Toast mToast;

    private ToastHelper(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The first caller's context is kept; contexts passed on later calls are ignored.
     */
    public static synchronized ToastHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ToastHelper(context);
        }
        return sInstance;
    }

    public void showToast(String msg) {
        showToast(msg, Toast.LENGTH_SHORT);
    }

    public void showToast(int msgResId) {
        // The string is resolved on the caller's thread, before any hop to the main thread.
        showToast(mContext.getString(msgResId), Toast.LENGTH_SHORT);
    }

    public void showToast(int msgResId, int duration) {
        showToast(mContext.getString(msgResId), duration);
    }

    public void showToast(final String msg, final int duration) {
        show(new ToastBuilder() {
            @Override
            public Toast build() {
                return Toast.makeText(mContext, msg, duration);
            }
        });
    }

    /**
     * At the default position, moved up by yOffset pixels.
     */
    public void showToast(final String msg, final int duration, final int yOffset) {
        show(new ToastBuilder() {
            @Override
            public Toast build() {
                Toast toast = Toast.makeText(mContext, msg, duration);
                // With BOTTOM gravity, a positive yOffset lifts the toast away from the bottom
                // edge.
                toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, yOffset);
                return toast;
            }
        });
    }

    /**
     * With an icon (a drawable id, 0 for none) above the text.
     */
    public void showToast(final String msg, final int duration, final int gravity, final int iconResId) {
        show(new ToastBuilder() {
            @Override
            public Toast build() {
                LinearLayout layout = new LinearLayout(mContext);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER);
                // For example, at density 1.5 this gives (int)(16 * 1.5 + 0.5) = 24px on each
                // side.
                int padding = DensityUtil.dip2px(mContext, 16);
                layout.setPadding(padding, padding, padding, padding);
                // Black at alpha 0xcc, that is 204/255, or about 80% opaque.
                layout.setBackgroundColor(0xcc000000);
                if (iconResId != 0) {
                    ImageView icon = new ImageView(mContext);
                    icon.setImageResource(iconResId);
                    layout.addView(icon);
                }
                TextView text = new TextView(mContext);
                text.setText(msg);
                text.setTextColor(0xffffffff);
                text.setGravity(Gravity.CENTER);
                layout.addView(text);

                // A bare Toast with setView is used instead of makeText, because the custom
                // icon-and-text layout replaces the default view.
                Toast toast = new Toast(mContext);
                toast.setView(layout);
                toast.setDuration(duration);
                toast.setGravity(gravity, 0, 0);
                return toast;
            }
        });
    }

    public void showToast(final String msg, final int duration, final int gravity, final int xOffset, final int yOffset) {
        show(new ToastBuilder() {
            @Override
            public Toast build() {
                Toast toast = Toast.makeText(mContext, msg, duration);
                toast.setGravity(gravity, xOffset, yOffset);
                return toast;
            }
        });
    }

    /**
     * Deferring construction to build lets background callers create the toast safely on the main
     * thread.
     */
    private interface ToastBuilder {
        Toast build();
    }

    private void show(final ToastBuilder builder) {
        // On the main thread the toast is shown synchronously, so an immediately following call
        // already finds it in mToast and cancels it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(builder);
        } else {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    showNow(builder);
                }
            });
        }
    }

    private void showNow(ToastBuilder builder) {
        // Cancelling before building keeps at most one toast from this helper on screen.
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = builder.build();
        mToast.show();
    }
}
