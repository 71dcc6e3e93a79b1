/*
 * Shows a list of apps that earn gold coins when downloaded, installed and opened. fetchData loads
 * the list, and mergeData splits it into gold-token items and other items, giving each of the
 * others a status from install tracking and from AppDownloadService. loadData2View then builds
 * tagged rows for both lists. Download broadcasts find a row by its package tag and update it. The
 * start, cancel, open and install actions go to the service or the system. openPackage stores the
 * launch package and time in preferences, so that onResume can credit an opened app and request
 * gold. initView must create the helpers before onActivityCreated fetches data and registers the
 * install receiver.
 */
package me.garsavio.askdoc.DoctorService.DownloadApps;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.askdoc.DoctorService.DownloadApps.AppList.AppItem;
import me.garsavio.askdoc.R;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.base.fragment.CYDoctorNetworkFragment;
import me.garsavio.base.fragment.GarsavioLoadingFragment;
import me.garsavio.cyutil.os.AppForegroundChecker;
import me.garsavio.cyutil.os.DeviceInfo;
import me.garsavio.crypto.RsaCrypto;
import me.garsavio.g7anno.annotation.BroadcastResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.app.HostConfig;
import me.garsavio.model.network.NetworkUrls;
import me.garsavio.model.service.AppDownloadService;

/**
 * 可以赚金币的应用页面基类
 */
@ContentView(idStr = "fragment_gold_download_app")
public class GoldModuleDownloadAppsFragment extends CYDoctorNetworkFragment implements GarsavioLoadingFragment.RetryCallback {
    /**
     * Preference file that holds the last-launched package, its launch time and the first-visit
     * flag.
     */
    private static final String PREF_NAME = "GoldModuleDownloadAppsFragment";
    private static final String KEY_LAST_OPEN_TIME = "me.garsavio.Common.Modules.CoinModule.DownloadApps.GoldModuleDownloadAppsFragment.LASTTIME";
    private static final String KEY_LAST_OPEN_PACKAGE = "me.garsavio.Common.Modules.CoinModule.DownloadApps.GoldModuleDownloadAppsFragment.PACKAGE";
    /**
     * Set to true on the first onResume, so the hint dialog is shown only while this flag is still
     * absent.
     */
    private static final String KEY_MODULE_OPENED = "me.garsavio.Common.Modules.CoinModule.DownloadApps.GoldModuleDownloadAppsFragment.MODULE_OPENED";

    @ViewBinding(idStr = "download_app_linearlayout_apps")
    protected LinearLayout mAppsLayout;

    @ViewBinding(idStr = "download_app_linearlayout_history_apps")
    protected LinearLayout mInstalledAppsLayout;

    /**
     * Items flagged as gold tokens. mergeData routes them here without setting a status, and they
     * are drawn in mInstalledAppsLayout.
     */
    protected List<AppItem> mInstalledApps = new ArrayList<AppItem>();
    /**
     * All other items, each given a status by mergeData. Download events and onResume only search
     * this list.
     */
    protected List<AppItem> mApps = new ArrayList<AppItem>();
    protected DownloadAppViewHolder mViewHolder = null;

    protected List<String> mInstalledNotGolded = new ArrayList<String>();
    protected List<String> mInstalledNotOpened = new ArrayList<String>();

    /**
     * 安装完成的Apps管理，跟踪已经安装，但是未打开的应用程序
     */
    InstalledAppStore mAppManager = null;

    /**
     * Creates the install tracker and the row view holder. This must happen before
     * onActivityCreated calls fetchData, because merging and drawing rows use both of them.
     */
    @Override
    protected void initView(View container) {
        super.initView(container);
        mAppManager = new InstalledAppStore(getAppContext());
        mViewHolder = new DownloadAppViewHolder(getAppContext(), new AppItemClickListener(this));
    }

    public interface OnAppClickListener {
        void onClickApp(AppItem app);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getGarsavioActionBar().showNaviBtn(true);
        getGarsavioActionBar().setNaviBtn(getString(R.string.download_app_introduction), new GotoIntroductionListener(this));
        getGarsavioActionBar().setTitle(R.string.download_apps_4_gold_title);
        // Makes this fragment the retry target, so a failed load is restarted through
        // onRetryClicked and fetchData.
        getLoadingFragment().setCallback(this);
        fetchData();

        // Package-added intents carry package: URI data, and a filter with no data scheme would
        // not match them.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addDataScheme("package");
        // Registered on the application context, so it stays active until the unregister call in
        // onDestroy.
        getAppContext().registerReceiver(mInstappAppReceiver, intentFilter);
    }

    private BroadcastReceiver mInstappAppReceiver = new AppInstalledReceiver(this);

    @Override
    public void onDestroy() {
        super.onDestroy();
        getAppContext().unregisterReceiver(mInstappAppReceiver);
        PreferenceUtils.remove(getAppContext(), KEY_LAST_OPEN_PACKAGE);
        PreferenceUtils.remove(getAppContext(), KEY_LAST_OPEN_TIME);
    }

    @Override
    public void onResume() {
        super.onResume();

        // First visit only: the flag is written before the dialog is shown, so later resumes skip
        // it.
        if (!PreferenceUtils.getFrom(getActivity(), PREF_NAME, KEY_MODULE_OPENED, false)) {
            PreferenceUtils.setTo(getActivity(), PREF_NAME, KEY_MODULE_OPENED, true);
            showDialog(new DownloadAppHintDialogFragment(), "");
        }
        // Rebuilds both layouts from the current lists, so status changes made while the page was
        // hidden are shown.
        updateViews();

        String packageName = PreferenceUtils.getFrom(getAppContext(), PREF_NAME, KEY_LAST_OPEN_PACKAGE, "");
        long time = PreferenceUtils.getFrom(getAppContext(), PREF_NAME, KEY_LAST_OPEN_TIME, 0l);
        // Grace period: 10,000 ms when the on_test resource is true, otherwise 60,000 ms.
        int intervalTime = getResources().getBoolean(R.bool.on_test) ? 1000 * 10 : 1000 * 60;
        // Example: an app is launched at time t and the page resumes at t+70,000. The gap is over
        // 60,000, so if that item still has status 2 it is marked as opened. If the page resumes
        // at t+30,000, nothing happens.
        if (!TextUtils.isEmpty(packageName) && System.currentTimeMillis() - time > intervalTime) {
            for (AppItem app : mApps) {
                if (packageName.equals(app.getAppPackageName()) && app.getAppStatus() == 2) {
                    setAppAsOpened(app);
                    break;
                }
            }
        }
        // Cleared on every resume, so each launch is judged only once. Coming back before the
        // grace period ends gives no credit for that launch.
        PreferenceUtils.setTo(getAppContext(), PREF_NAME, KEY_LAST_OPEN_PACKAGE, "");
        PreferenceUtils.setTo(getAppContext(), PREF_NAME, KEY_LAST_OPEN_TIME, 0l);
    }

    @Override
    public void onRetryClicked() {
        fetchData();
    }

    protected GarsavioLoadingFragment getLoadingFragment() {
        return (GarsavioLoadingFragment) getChildFragmentManager()
                .findFragmentById(R.id.fragment_loading);
    }

    /**
     * Each call creates a new AppListLoader, and results come back through AppListLoadListener.
     * The loading indicator shown here is not hidden in this method.
     */
    protected void fetchData() {
        getLoadingFragment().showLoading();
        AppListLoader list = new AppListLoader(getActivity());
        list.setOnModelStatusChangedListener(new AppListLoadListener(this));
        list.loadData();
    }

    /**
     * Clears the layout, then adds one row per item. Each row is tagged with its package name,
     * which is the key findViewByPackageName uses to map broadcasts back to rows.
     */
    protected void loadData2View(List<AppItem> appItems, LinearLayout layout) {
        layout.removeAllViews();
        for (AppItem item : appItems) {
            View itemView = mViewHolder.inflateView(getActivity(), item, layout);
            itemView.setTag(item.getAppPackageName());
            layout.addView(itemView);
            mViewHolder.setData(getActivity(), item);
            itemView.setOnClickListener(new ExpandItemClickListener(this, item));
        }
        if (mViewHolder != null && appItems.size() > 0) {
            mViewHolder.showDivider(false);
        }
    }


    /**
     * Returns the first expanded item in mApps, or null. Gold-token items are never checked.
     */
    protected AppItem getExpendItem() {
        for (AppItem item : mApps) {
            if (item.isExpanded()) {
                return item;
            }
        }
        return null;
    }

    /**
     * Linear scan of mAppsLayout only. It returns null when no row has this package tag, and rows
     * in mInstalledAppsLayout are never found.
     */
    final View findViewByPackageName(String packageName) {
        for (int i = 0; i < mAppsLayout.getChildCount(); i++) {
            View child = mAppsLayout.getChildAt(i);
            if (packageName.equals(child.getTag())) {
                return child;
            }
        }
        return null;
    }

    /**
     * Gold-token items skip all status work. Every other item gets a status and is appended to
     * mApps.
     */
    protected void mergeData(AppList data) {
        for (AppItem item : data.getAppsList()) {
            if (item.isGoldToken()) {
                mInstalledApps.add(item);
                continue;
            }

            // Installed: status 2 while the package is still tracked as installed-not-opened, 10
            // while tracked as not-golded, and 8 otherwise.
            if (mAppManager.isPackageInstalled(item.getAppPackageName())) {
                if (mAppManager.ifIntalledNotOpened(item.getAppPackageName())) {
                    item.setAppStatus(2);
                } else if (mAppManager.ifIntalledNotGolded(item.getAppPackageName())) {
                    item.setAppStatus(10);
                } else {
                    item.setAppStatus(8);
                }
            } else {
                // Not installed: both tracking records for the package are dropped, so the
                // installed branch finds none if the package is installed later.
                mAppManager.removeInstalledNotOpenedApps(getActivity(), item.getAppPackageName());
                mAppManager.removeInstalledNotGoldedApps(getActivity(), item.getAppPackageName());
                // Downloaded gives status 3 and stores the service's file path. Downloading gives
                // 4, waiting gives 5, and any other state gives 7.
                int status = AppDownloadService.getStatus(item.getAppPackageName());
                if (status == AppDownloadService.STATUS_DOWNLOADED) {
                    item.setAppStatus(3);
                    item.setDestFile(AppDownloadService.getFilePath(item.getAppPackageName()));
                } else if (status == AppDownloadService.STATUS_DOWNLOADING) {
                    item.setAppStatus(4);
                } else if (status == AppDownloadService.STATUS_WAITING) {
                    item.setAppStatus(5);
                } else {
                    item.setAppStatus(7);
                }
            }
            // Neither list is cleared here, so each call adds to what is already there.
            mApps.add(item);
        }
    }

    protected void updateViews() {
        loadData2View(mApps, mAppsLayout);
        loadData2View(mInstalledApps, mInstalledAppsLayout);
    }

    @BroadcastResponder(
            action = {"me.garsavio.Common.Modules.CoinModule.DownloadApps.PROGRESS",
                    "me.garsavio.Common.Modules.CoinModule.DownloadApps.FINISH",
                    "me.garsavio.Common.Modules.CoinModule.DownloadApps.CANCEL",
                    "me.garsavio.Common.Modules.CoinModule.DownloadApps.START",
                    "me.garsavio.Common.Modules.CoinModule.DownloadApps.FAIL",
                    "me.garsavio.Common.Modules.CoinModule.DownloadApps.ACTION_WAIT"}
    )
    public void onDownloadAppEvent(Context context, Intent intent) {
        // The event is ignored when it has no package, no matching row or no matching item in
        // mApps.
        String packageName = intent.getStringExtra("pkg");
        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        View child = findViewByPackageName(packageName);
        if (child == null) {
            return;
        }

        AppItem appItem = null;
        for (AppItem item : mApps) {
            if (packageName.equals(item.getAppPackageName())) {
                appItem = item;
                break;
            }
        }

        if (appItem == null) {
            return;
        }

        // Each action sets the same status code that mergeData gives the matching service state.
        // PROGRESS keeps the current status.
        if ("me.garsavio.Common.Modules.CoinModule.DownloadApps.PROGRESS".equals(intent.getAction())) {
            // progress is applied to the view below
        } else if ("me.garsavio.Common.Modules.CoinModule.DownloadApps.FINISH".equals(intent.getAction())) {
            appItem.setAppStatus(3);
            appItem.setDestFile(intent.getStringExtra("path"));
        } else if ("me.garsavio.Common.Modules.CoinModule.DownloadApps.CANCEL".equals(intent.getAction())) {
            appItem.setAppStatus(7);
        } else if ("me.garsavio.Common.Modules.CoinModule.DownloadApps.ACTION_WAIT".equals(intent.getAction())) {
            appItem.setAppStatus(5);
        } else if ("me.garsavio.Common.Modules.CoinModule.DownloadApps.START".equals(intent.getAction())) {
            appItem.setAppStatus(4);
        } else if ("me.garsavio.Common.Modules.CoinModule.DownloadApps.FAIL".equals(intent.getAction())) {
            appItem.setAppStatus(7);
            showToast(appItem.getAppName() + "下载失败，请稍后重试");
        }

        // The view holder is bound to this row before either updateViews call.
        mViewHolder.aquireView(child);
        if ("me.garsavio.Common.Modules.CoinModule.DownloadApps.PROGRESS".equals(intent.getAction())) {
            // Example: a progress extra of [45, 120] gives percent 45 and speed 120. A progress
            // extra of [45] gives speed -1.
            Integer[] progress = (Integer[]) intent.getExtras().get("progress");
            int percent = -1;
            if (progress.length > 0) {
                percent = progress[0];
            }
            int speed = -1;
            if (progress.length >= 2) {
                speed = progress[1];
            }
            mViewHolder.updateViews(appItem, percent, speed);
        } else {
            mViewHolder.updateViews(appItem);
            if ("me.garsavio.Common.Modules.CoinModule.DownloadApps.FINISH".equals(intent.getAction())) {
                // Install starts only after the row shows the finished state, using the path taken
                // from the "path" extra.
                installApp(appItem);
            }
        }
    }

    final void gotoIntroduction() {
        // Opens the web page that explains how gold is earned. The title is passed under "z6", and
        // the online host followed by the intro path under "z5".
        NV.o(this, CommonWebViewActivity40.class,
                "z6", getString(R.string.download_app_introduction),
                "z5", HostConfig.getInstance(getAppContext()).onlineHost()
                        + NetworkUrls.getDownAppGoldIntroUrl());
    }

    /**
     * Sets status 10, then moves the package from not-opened tracking to not-golded tracking. The
     * add comes before the remove, so the package is always tracked in one list, and then gold is
     * requested.
     */
    final void setAppAsOpened(AppItem appItem) {
        appItem.setAppStatus(10);
        View child = findViewByPackageName(appItem.getAppPackageName());
        mViewHolder.aquireView(child);
        mViewHolder.updateViews(appItem);

        mAppManager.addInstalledNotGoldedApps(getAppContext(), appItem.getAppPackageName());
        mAppManager.removeInstalledNotOpenedApps(getAppContext(), appItem.getAppPackageName());
        takeGold(appItem);
    }

    final void takeGold(AppItem item) {
        // The signed text is the device MAC address, an underscore and the package name.
        String text = DeviceInfo.getInstance(getAppContext()).getMacAddress() + "_" + item.getAppPackageName();
        String rsaKey = "YOUR_RSA_PRIVATE_KEY";
        String sign = RsaCrypto.encrypt(text, rsaKey);
        // Uri.encode escapes the signature so that reserved characters in it cannot break the
        // query string.
        String path = String.format(Locale.getDefault(), "/api/app_download/gold/?app_id=%s&sign=%s", item.getAppPackageName(), Uri.encode(sign));
        DownloadAppTakeGoldModel model = new DownloadAppTakeGoldModel(getActivity());
        // A new model per request. TakeGoldListener gets the item so it can act on that row.
        model.setOnModelStatusChangedListener(new TakeGoldListener(this, item));
        model.loadData(path);
    }

    final void openPackage(AppItem item) {
        PackageManager pm = getAppContext().getPackageManager();
        try {
            // If there is no launch intent, the null fails at setFlags and lands in the catch,
            // which shows the toast. The preferences are written only after startActivity returns,
            // so onResume only credits real launches.
            Intent intent = pm.getLaunchIntentForPackage(item.getAppPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            PreferenceUtils.setTo(getAppContext(), PREF_NAME, KEY_LAST_OPEN_PACKAGE, item.getAppPackageName());
            PreferenceUtils.setTo(getAppContext(), PREF_NAME, KEY_LAST_OPEN_TIME, System.currentTimeMillis());
        } catch (Exception e) {
            showToast("打开应用失败");
        }
    }

    final void installApp(AppItem item) {
        // The destination file comes from the FINISH broadcast or from the service path set in
        // mergeData.
        AppForegroundChecker.installApp(getAppContext(), item.getDestFile());
    }

    /**
     * Asks the service to cancel, then sets status 7 on the row at once instead of waiting for the
     * CANCEL broadcast.
     */
    final void pauseDownload(AppItem item) {
        Intent intent = new Intent(getActivity(), AppDownloadService.class);
        intent.putExtra("pkg", item.getAppPackageName());
        intent.setAction("me.garsavio.Common.Modules.CoinModule.DownloadApps.CANCEL");
        getAppContext().startService(intent);
        View child = findViewByPackageName(item.getAppPackageName());
        mViewHolder.aquireView(child);
        item.setAppStatus(7);
        mViewHolder.updateViews(item);
    }

    /**
     * The row is not changed here. Its status follows the START or ACTION_WAIT broadcast from the
     * service.
     */
    final void startDownload(AppItem item) {
        Intent intent = new Intent(getActivity(), AppDownloadService.class);
        intent.putExtra("pkg", item.getAppPackageName());
        intent.putExtra("url", item.getAppURL());
        intent.putExtra("name", item.getAppName());
        intent.setAction("me.garsavio.Common.Modules.CoinModule.DownloadApps.START");
        getAppContext().startService(intent);
    }

}
