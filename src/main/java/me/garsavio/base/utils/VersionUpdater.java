/*
 * Checks for a newer app version and, if there is one, shows a two-button upgrade dialog naming
 * it, whose clicks go to UpdateDialogClickListener. Otherwise it shows an up-to-date toast, but
 * only when needToast is set.
 */
package me.garsavio.base.utils;

import android.app.Activity;

import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.datamanager.AppVersionManager;
import me.garsavio.widget.dialog.AlertDialog;

public final class VersionUpdater {
    public static void searchUpdate(Activity activity, boolean isForceCheck, boolean needToast) {
        // isForceCheck is passed straight to hasNewVersion.
        if (AppVersionManager.getInstance(activity.getApplicationContext()).hasNewVersion(isForceCheck)) {
            String version = AppVersionManager.getInstance(activity.getApplicationContext()).getNewVersion();
            new AlertDialog(activity).setTitle("升级提示")
                    .setMessage("我们推出了" + version + "新版本，进行了多处更新优化，快升级体验吧!")
                    .setButtons("马上升级", "取消")
                    .setOnButtonClickListener(new UpdateDialogClickListener(activity)).show();
        } else if (needToast) {
            ToastHelper.getInstance(activity).showToast("已是最新版本");
        }
    }
}
