/*
 * Runs a one-time batch of deferred startup work for an activity once its first UI is ready.
 * onInitialUIReady triggers scheduleDelayTask, which first marks the app not ready. It then starts
 * the uploader setup and step upload through AppReadyUtils.execute, checks the patch version and
 * may show the coin dialog. Finally it posts a DelayedAppReadyTask that marks the app ready again
 * five seconds later, and the task classes hold a reference back here to reach mContext.
 */
package me.garsavio.GarsavioDoctor;

import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import me.garsavio.GarsavioDoctorHD.R;
import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.utils.AppReadyUtils;
import me.garsavio.patch.PatchManager;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

public final class DelayedInitializer {
    private static final String tag = "初始化延迟执行类Initializer";

    private boolean isDelayTaskScheduled = false;
    private boolean isInitialUIReady = false;
    /**
     * Built with the no-argument constructor, so it binds to the looper of the thread that creates
     * this object; that thread must have one.
     */
    private Handler mHandler = new Handler();
    final FragmentActivity mContext;

    public DelayedInitializer(FragmentActivity pActivity) {
        super();
        this.mContext = pActivity;
    }

    public final void onInitialUIReady() {
        // Guards against repeated calls, so the batch runs at most once per initializer.
        if (!this.isInitialUIReady) {
            this.scheduleDelayTask();
            this.isInitialUIReady = true;
        }
    }

    private void scheduleDelayTask() {
        if (!isDelayTaskScheduled) {
            // The ready flag is cleared before the tasks start and is restored only by the delayed
            // task posted below.
            AppReadyUtils.appReady(false);

            initQiniuUploader();
            uploadStepData();
            checkFixPatchVersion();
            checkCoin();

            this.postDelayed(new DelayedAppReadyTask(this), 5000L);

            isDelayTaskScheduled = true;
        }
    }

    public final void postDelayed(Runnable pRunnable, long pDelayMillis) {
        if (this.mHandler != null) {
            mHandler.postDelayed(pRunnable, pDelayMillis);
        }
    }

    private void checkCoin() {
        // All three must hold: the clock is still before a fixed millisecond cutoff, the
        // coin_expired_tip preference has never been set, and a user is logged in.
        if (System.currentTimeMillis() - 1514736000000L < 0L
                && TextUtils.isEmpty(PreferenceUtils.getPreference(mContext, "coin_expired_tip"))
                && UserAccount.getUser(mContext).isLoggedIn()) {
            final CYAlertDialogFragment alertDialogFragment = new CYAlertDialogFragment();

            alertDialogFragment.setTitle(this.mContext.getString(R.string.coin_expired_title))
                    .setMessage(this.mContext.getString(R.string.coin_expired_content))
                    .setButtons(this.mContext.getString(R.string.coin_expired_confirm),
                            this.mContext.getString(R.string.close))
                    .setOnButtonClickListener(new CoinExpiredDialogListener(this, alertDialogFragment));
            alertDialogFragment.show(mContext.getSupportFragmentManager(), "");

        }
    }

    private void uploadStepData() {
        AppReadyUtils.execute(new UploadStepDataTask(this),
                "upload_step_data");
    }

    private void checkFixPatchVersion() {
        PatchManager patchManager = PatchManager.getInstance(GarsavioApp.getAppContext());
        patchManager.checkFixPatchVersion();
    }

    private void initQiniuUploader() {
        AppReadyUtils.execute(new InitQiniuTask(this),
                "init_qiniu");
    }
}
