package me.garsavio.patch;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

import me.garsavio.hotfix.storage.PatchPrefs;
import me.garsavio.hotfix.update.HotfixLoader;
import me.garsavio.hotfix.update.HotfixResponse;
import me.garsavio.hotfix.update.PatchFile;
import me.garsavio.model.DataModel;
import me.garsavio.model.app.AppVersion;

/**
 * Keeps the app's hot-fix patch: asks the server for a newer patch version, downloads it, checks
 * its md5 and puts it in place (at once for an instant update, otherwise at the next start), and
 * drops patches the server withdraws or that were made for another app version. Versions and the
 * pending patch are kept in PatchPrefs; the files live in the app's private "patch" folder.
 * The patch in place is the file patch.apatch with PatchPrefs' current version.
 */
public final class PatchManager {

    private static final String PATCH_DIR = "patch";
    private static final String INSTALLED_NAME = "patch.apatch";

    private static PatchManager sInstance;

    private final Context mContext;

    private PatchManager(Context context) {
        // Keeps the application context so the singleton does not hold on to an activity. The
        // given context is used only when there is none.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * Synchronized so two first calls still make one instance. Later calls ignore their context
     * argument.
     */
    public static synchronized PatchManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PatchManager(context);
        }
        return sInstance;
    }

    /**
     * Called once at start: a patch made for another app version is dropped, and a downloaded patch
     * waiting for this start is put in place.
     */
    public void init() {
        String patchedAppVersion = PatchPrefs.getAppVersion(mContext);
        // An empty recorded app version means nothing is recorded, so nothing is dropped. On a
        // mismatch, nothing is installed on this start either.
        if (!TextUtils.isEmpty(patchedAppVersion)
                && !patchedAppVersion.equals(AppVersion.getShortAppVersion())) {
            removePatch();
            return;
        }
        int updateVersion = PatchPrefs.getUpdateVersion(mContext);
        // A pending download exists only when the update version is above the current one. For
        // example, current 3 and update 4 installs patch_4.apatch.
        if (updateVersion > PatchPrefs.getCurrentVersion(mContext)) {
            installDownloaded(updateVersion);
        }
    }

    /**
     * Asks the server whether there is a patch newer than the one in place. With no patch, or when
     * the request fails, nothing changes.
     */
    public void checkFixPatchVersion() {
        final HotfixLoader loader = new HotfixLoader(mContext, PatchPrefs.getCurrentVersion(mContext));
        loader.setOnModelStatusChangedListener(new DataModel.ModelStatusListener() {
            @Override
            public void onModelStatusChanged(DataModel model, int status, Exception exception) {
                if (status == DataModel.STATUS_LOADED) {
                    onPatchInfo(loader.getData());
                }
            }
        });
        loader.loadData();
    }

    /**
     * Acts on the server's answer: withdraws the patch, or fetches a newer one.
     */
    void onPatchInfo(HotfixResponse response) {
        // A non-zero code or a missing data block leaves the patch in place unchanged.
        if (response == null || response.code != 0 || response.data == null) {
            return;
        }
        final HotfixResponse.PatchInfo info = response.data;
        if (info.isRemove) {
            removePatch();
            return;
        }
        // A patch that is the same or older, or has no url or md5, is ignored.
        if (info.updateVersion <= PatchPrefs.getCurrentVersion(mContext) || TextUtils.isEmpty(info.url)
                || TextUtils.isEmpty(info.md5)) {
            return;
        }
        info.downloadId = -1L;
        // Saved before the download starts, because installDownloaded, here or in init at the next
        // start, checks the file against the md5 kept in PatchPrefs.
        PatchPrefs.saveFixPatchData(mContext, info);

        final PatchFile patchFile = new PatchFile();
        patchFile.setFileName(getDownloadFile(info.updateVersion).getAbsolutePath());
        patchFile.setUrl(info.url);
        // HttpURLConnection blocks, and Android does not allow network calls on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (download(patchFile)) {
                    // Without an instant update, the file stays as patch_N.apatch until init runs
                    // at the next start.
                    if (info.instantUpdate) {
                        installDownloaded(info.updateVersion);
                    }
                } else {
                    // The partial file is removed and the update version reset, so init does not
                    // try to install it.
                    new File(patchFile.getFileName()).delete();
                    PatchPrefs.resetUpdateVersion(mContext);
                }
            }
        }, "patch-download").start();
    }

    /**
     * Puts the downloaded patch of the given version in place when its md5 is the one the server
     * gave; otherwise drops it.
     */
    synchronized void installDownloaded(int version) {
        File downloaded = getDownloadFile(version);
        String md5 = md5Of(downloaded);
        // A null md5 means the file is missing or unreadable. The case is ignored because md5Of
        // always gives lower case.
        if (md5 == null || !md5.equalsIgnoreCase(PatchPrefs.getFileMD5(mContext))) {
            downloaded.delete();
            PatchPrefs.resetUpdateVersion(mContext);
            return;
        }
        File installed = new File(getPatchDir(), INSTALLED_NAME);
        // Cleared first, since File.renameTo may fail when the target already exists.
        installed.delete();
        if (!downloaded.renameTo(installed)) {
            downloaded.delete();
            PatchPrefs.resetUpdateVersion(mContext);
            return;
        }
        // The current version moves up only after the file is in place as patch.apatch.
        PatchPrefs.updateFixPatchData(mContext, version);
    }

    /**
     * Drops every patch file and all patch records.
     */
    synchronized void removePatch() {
        // listFiles returns null when the folder cannot be listed. The records are cleared anyway.
        File[] files = getPatchDir().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        PatchPrefs.clearFixPatchData(mContext);
    }

    private File getPatchDir() {
        return mContext.getDir(PATCH_DIR, Context.MODE_PRIVATE);
    }

    private File getDownloadFile(int version) {
        // For example, version 5 gives patch_5.apatch, a name that is kept apart from the
        // installed patch.apatch.
        return new File(getPatchDir(), "patch_" + version + ".apatch");
    }

    private static boolean download(PatchFile patchFile) {
        HttpURLConnection conn = null;
        InputStream in = null;
        OutputStream out = null;
        try {
            conn = (HttpURLConnection) new URL(patchFile.getUrl()).openConnection();
            // The connect and the read each wait at most 30 seconds.
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            in = conn.getInputStream();
            out = new FileOutputStream(patchFile.getFileName());
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // A true result says nothing about the content. The md5 is checked only in
            // installDownloaded.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(in);
            close(out);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Lower-case hex md5 of the file, or null when it cannot be read.
     */
    private static String md5Of(File file) {
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // The & 0xff keeps negative bytes to two digits, for example byte -1 gives "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        } finally {
            close(in);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
