/*
 * Drives the online-hospital home screen by fetching main info, special sale, good rate and thanks
 * mail through request objects. Each request's listener class unwraps the response and passes it
 * to a DataCallback, which updates the attached HospitalMainView. For main info and sale, that
 * callback also caches the data in HospitalCloudPref under an MD5 version. The load methods read
 * mContext, so onCreate or attachView must run before any of them, and attachView also wires the
 * click listeners and shows cached data at once. onResume reloads main info and sale, a Timer
 * refreshes good rate, thanks mail and sale every ten minutes, and onDestroy stops the timer and
 * drops the view.
 */
package me.garsavio.GarsavioDoctor.hospital.presenters;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.Timer;
import java.util.TimerTask;

import me.garsavio.GarsavioDoctor.GarsavioDoctorApp;
import me.garsavio.GarsavioDoctor.hospital.models.infos.GoodRateInfo;
import me.garsavio.GarsavioDoctor.hospital.models.infos.HospitalMainInfo;
import me.garsavio.GarsavioDoctor.hospital.models.infos.SpecialSaleInfo;
import me.garsavio.GarsavioDoctor.hospital.models.infos.ThanksMailInfo;
import me.garsavio.GarsavioDoctor.hospital.models.a.GoodRateRequest;
import me.garsavio.GarsavioDoctor.hospital.models.a.HospitalMainRequest;
import me.garsavio.GarsavioDoctor.hospital.models.a.SpecialSaleRequest;
import me.garsavio.GarsavioDoctor.hospital.models.a.ThanksMailRequest;
import me.garsavio.GarsavioDoctor.hospital.cloud.HospitalCloudPref;
import me.garsavio.GarsavioDoctor.hospital.views.HospitalBaseView;
import me.garsavio.GarsavioDoctor.hospital.views.HospitalCloudFragment;
import me.garsavio.GarsavioDoctor.hospital.views.HospitalMainView;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.model.network.OperationRunner;

/**
 * 互联网医院云服务中心
 */
public class HospitalCloudPresenter {
    private static final String HOSPITAL_HOT_TOPIC_URL = "/inapp/doctor_topic/user_home/topic_list/";
    static final String TAG = "DEBUG-WCL: " + HospitalCloudPresenter.class.getSimpleName();
    /**
     * These fields are package-private so the listener and callback classes in this package can
     * read the context, activity and view; onDestroy nulls mView and mActivity.
     */
    Context mContext;
    Activity mActivity;
    /**
     * Created in onCreate and destroyed in onDestroy; the load methods send their requests on
     * runners of their own.
     */
    private OperationRunner mScheduler;
    HospitalMainView mView;
    private TimerTask mTimerTask;
    private Timer mTimer;
    public void onCreate() {
        mContext = GarsavioDoctorApp.getAppContext();
        mScheduler = new OperationRunner(mContext);
        mTimer = new Timer();
        // The schedule call below first runs this task 1 ms later and then every 600000 ms, which
        // is 10 minutes, on the Timer's own thread.
        mTimerTask = new RefreshTask(this);
        // 每10分钟刷新一次
        mTimer.schedule(mTimerTask, 1, 600000);
    }

    /* 刷新首页信息和限时特价*/
    public void onResume() {
        // The sale load passes true, so it fetches only while no sale version is saved; once one
        // exists, sale updates come from RefreshTask.
        this.loadMainInfo();
        this.loadSpecialSale(true);
    }

    public void onStop() {

    }

    public void onDestroy() {
        if (mScheduler != null) {
            mScheduler.destroy();
        }
        // Clearing mView makes GoodRateDataCallback and ThanksMailDataCallback ignore responses
        // that land after teardown.
        mView = null;
        mActivity = null;
        if (mTimer != null) {
            // Cancelling stops RefreshTask, and nulling mTimer makes a repeated onDestroy skip
            // this block.
            mTimer.cancel();
            mTimer = null;
        }
    }

    /* 绑定View的方法*/
    public void attachView(HospitalBaseView view) {
        // The view must be a HospitalMainView that is also a HospitalCloudFragment, or these casts
        // throw ClassCastException.
        this.mView = (HospitalMainView) view;
        mContext = GarsavioDoctorApp.getAppContext();
        mActivity = ((HospitalCloudFragment) mView).getActivity();
        // This call comes after mView and mActivity are assigned, because setListeners calls
        // methods on mView and the listeners later read mActivity.
        this.setListeners();
        /* 先用本地保存的导航栏数据显示 */
        String navigationData = HospitalCloudPref.getNavigationData(mContext);
        HospitalMainInfo.DataEntity.UiConfigEntity uiConfigEntity
                = (HospitalMainInfo.DataEntity.UiConfigEntity) new HospitalMainInfo.DataEntity.UiConfigEntity().fromJSONString(navigationData);
        // A null parse result, or any exception while reading online_hospital_home or setting it,
        // falls back to setModulesInfo(null).
        if (uiConfigEntity == null) {
            mView.setModulesInfo(null);
        } else {
            try {
                mView.setModulesInfo(uiConfigEntity.online_hospital_home);
            } catch (Exception e) {
                mView.setModulesInfo(null);
            }
        }

        /*展示之前存的saleData*/
        String saleData = HospitalCloudPref.getSaleData(mContext);
        // Cached sale data is shown only when something was saved; if showing it throws,
        // showSpecialSale is retried with null.
        if (!TextUtils.isEmpty(saleData)) {
            SpecialSaleInfo.DataEntity dataEntity
                    = (SpecialSaleInfo.DataEntity) new SpecialSaleInfo.DataEntity().fromJSONString(saleData);
            try {
                mView.showSpecialSale(dataEntity);
            } catch (Exception e) {
                mView.showSpecialSale(null);
            }
        }

    }


    /* 获取首页信息*/
    public void loadHospitalMainInfo(DataCallback<HospitalMainInfo> callback) {
        HospitalMainRequest request = new HospitalMainRequest(new MainInfoCallback(this, callback));
        // Each request goes out on a new OperationRunner bound to the application context, and the
        // response reaches callback through MainInfoCallback.
        new OperationRunner(mContext.getApplicationContext()).sendOperation(request);
    }

    /* 获取好评率信息*/
    public void loadGoodRateInfo(DataCallback<GoodRateInfo> callback) {
        GoodRateRequest request = new GoodRateRequest(new GoodRateCallback(this, callback));
        new OperationRunner(mContext.getApplicationContext()).sendOperation(request);
    }

    /* 获取感谢信等信息*/
    public void loadThanksMailInfo(DataCallback<ThanksMailInfo> callback) {
        ThanksMailRequest request = new ThanksMailRequest(new ThanksMailCallback(this, callback));
        new OperationRunner(mContext.getApplicationContext()).sendOperation(request);
    }

    /* 加载首页信息*/
    private void loadMainInfo() {
        this.loadHospitalMainInfo(new MainInfoDataCallback(this));
    }

    /* 获取限时特价*/
    public void loadSpecialSale(DataCallback<SpecialSaleInfo> callback) {
        SpecialSaleRequest specialSaleRequest = new SpecialSaleRequest(new SpecialSaleCallback(this, callback));
        new OperationRunner(mContext.getApplicationContext()).sendOperation(specialSaleRequest);
    }

    final void loadGoodRate() {
        this.loadGoodRateInfo(new GoodRateDataCallback(this));
    }

    final void loadThanksMailInfo() {
        this.loadThanksMailInfo(new ThanksMailDataCallback(this));
    }

    /* forceChange为true时仅在本地没有特价版本时加载, 为false时仅在已有版本时加载*/
    void loadSpecialSale(boolean forceChange) {
        String saleVersion = HospitalCloudPref.getSaleVersion(mContext);
        // Worked cases: with no saved version and forceChange true, !(true ^ true) is true, so the
        // sale loads; with a saved version and true, !(false ^ true) is false, so it is skipped;
        // with false both results flip.
        if (!(TextUtils.isEmpty(saleVersion) ^ forceChange)) {
            this.loadSpecialSale(new SpecialSaleDataCallback(this));
        }
    }

    /* 设置点击事件*/
    private void setListeners() {
        // Each listener keeps this presenter and reads its fields only when clicked.
        mView.moreHotTopic(new HotTopicMoreListener(this));
        mView.moreLessons(new LessonsMoreListener(this));
        mView.refreshGoodRate(new GoodRateRefreshListener(this));
        mView.refreshThanksMail(new ThanksMailRefreshListener(this));
    }

    final void showNoNetwork() {
        ToastHelper.getInstance(GarsavioDoctorApp.getAppContext()).showToast("请连接网络后重试");
    }

    /**
     * Receives the unwrapped response; the implementations in this package cast the Object they
     * receive to the info type they expect.
     */
    public interface DataCallback<T> {
        void doWith(T result);
    }

}
