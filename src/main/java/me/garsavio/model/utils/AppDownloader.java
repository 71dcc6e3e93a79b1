package me.garsavio.model.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import me.garsavio.model.datamanager.AppVersionManager;
import me.garsavio.model.service.AppDownloadService;

/**
 * Downloads the new app version AppVersionManager knows of, through AppDownloadService (progress
 * and the end are broadcast by that service).
 */
public final class AppDownloader {
    private final Context mContext;

    public AppDownloader(Context context) {
        // Only the application context is kept, so an Activity passed in is not held after this
        // call.
        mContext = context.getApplicationContext();
    }

    /**
     * Returns false when no download address is known.
     */
    public boolean download() {
        String url = AppVersionManager.getInstance(mContext).getNewUrl();
        // Returns false only here; true only means the start intent was sent, not that the
        // download succeeded.
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(mContext, "暂时无法获取新版本", Toast.LENGTH_SHORT).show();
            return false;
        }
        Intent intent = new Intent(mContext, AppDownloadService.class);
        intent.setAction(AppDownloadService.ACTION_START);
        intent.putExtra(AppDownloadService.KEY_PACKAGE_NAME, mContext.getPackageName());
        intent.putExtra(AppDownloadService.KEY_NAME, mContext.getApplicationInfo().loadLabel(mContext.getPackageManager()).toString());
        intent.putExtra(AppDownloadService.KEY_URL, url);
        mContext.startService(intent);
        return true;
    }
}
