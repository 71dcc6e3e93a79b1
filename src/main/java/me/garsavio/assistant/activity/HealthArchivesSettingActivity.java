/*
 * Shows and edits the user's health archive (sex, age, height, weight, step target) held by
 * ArchivesManager, and uploads it when it has changed. On creation it either downloads the archive
 * first or, if one is stored locally, builds the screen at once and retries an earlier failed
 * upload. Each row opens its own picker through a listener class, and edited values end up in the
 * manager, which checkChange reads. On back, the current values are compared with a snapshot taken
 * when the screen was built, and only a difference starts a sync before the activity finishes.
 */
package me.garsavio.assistant.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.assistant.AppResources;
import me.garsavio.assistant.archives.model.ArchivesLoader;
import me.garsavio.assistant.archives.model.ArchivesSyncModel;
import me.garsavio.assistant.storage.ArchivesManager;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.network.NetworkUtils;
import me.garsavio.pedometer.remoteviews.BroadcastManager;
import me.garsavio.widget.widget.wheel.ArrayWheelAdapter;
import me.garsavio.widget.widget.wheel.WheelView;

/**
 * 健康档案设置界面
 */
@NBSInstrumented
@ContentView(idStr = "activity_health_archives_setting")
public class HealthArchivesSettingActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

    private final static String URL_FOR_SELF_TEST = "/n_exam/robot/self/robot_test";//自测
    private static final String PATTERN_HEIGHT = "%dcm";
    private static final String PATTERN_WEIGHT = "%.1fkg";

    /**
     * Inclusive age bounds. They size AGE_LIST and turn an age into a wheel index.
     */
    private static final int MinAge = 2;
    private static final int MaxAge = 99;
    /**
     * Picker lists filled by initData. The wheel selects by array index, so SEX_LIST order must
     * match the gender codes: 0 is 女 and 1 is 男.
     */
    String[] AGE_LIST;
    String[] SEX_LIST;
    /**
     * Screen width in pixels, set by initPopuWindow and read right after it to size the wheel
     * text. It is 0 until the first picker opens.
     */
    private int width = 0;

    /**
     * Holds the latest picker dialog; each picker replaces it with a new one.
     */
    AlertDialog dialog ;

    ArchivesManager mArchivesManager;

    /**
     * String snapshot of the archive values taken by recordInitialValue. checkChange compares
     * against these to decide whether to sync.
     */
    private String mInitialStepTarget;
    private String mInitialSex;
    private String mInitialAge;
    private String mInitialHeight;
    private String mInitialWeight;

    @ViewBinding(idStr = "archives_sex_layout")
    protected RelativeLayout mSexLayout;
    @ViewBinding(idStr = "archives_sex_content")
    protected TextView mSexTextView;

    @ViewBinding(idStr = "archives_age_layout")
    protected RelativeLayout mAgeLayout;
    @ViewBinding(idStr = "archives_age_content")
    protected TextView mAgeTextView;

    @ViewBinding(idStr = "archives_height_layout")
    protected RelativeLayout mHeightLayout;
    @ViewBinding(idStr = "archives_height_content")
    protected TextView mHeightTextView;

    @ViewBinding(idStr = "archives_weight_layout")
    protected RelativeLayout mWeightLayout;
    @ViewBinding(idStr = "archives_weight_content")
    protected TextView mWeightTextView;

    @ViewBinding(idStr = "archives_step_target_layout")
    protected RelativeLayout mStepTargetLayout;
    @ViewBinding(idStr = "archives_step_target_content")
    protected TextView mStepTargetTextView;

    @ViewBinding(idStr = "archives_to_news_layout")
    protected RelativeLayout mToNewsLayout;

    @ViewBinding(idStr = "archives_thrid_party_device_bind_layout")
    protected RelativeLayout mbindDeviceLayout;

    SharedPreferences mPref;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState){
        super.onContinueCreate(savedInstanceState);
        // Private preference file passed to ArchivesManager when a failed sync is saved locally.
        mPref = this.getSharedPreferences("assistant", Context.MODE_PRIVATE);
        mArchivesManager = ArchivesManager.getInstance();
        this.setTitle(this.getResources().getString(AppResources.string.health_archives_setting_title));
        this.getCYSupportActionBar().showBackBtn(true);
        this.getCYSupportActionBar().setBackBtnListener(new HealthArchivesBackClickListener(this));

        // Without a local archive, the screen is built only after the download. With one, a
        // pending upload is started and the screen is built without waiting for it.
        if (!mArchivesManager.isHasLocalArchives()) {
            getArchives();
        } else {
            if (!mArchivesManager.isArchivesUpload()) {
                synchroArchivesData();
            }
            getArchivesNext();
        }
    }

    /**
     * Not private, so other classes in this package can call it. The order matters: labels come
     * first, then the snapshot of the values just shown, then the picker lists, and listeners
     * last, so no picker can open before its list exists.
     */
    final void getArchivesNext() {
        initUIData();
        recordInitialValue();
        initData();
        initView();
    }

    /**
     * 初始化界面数据
     */
    private void initUIData() {
        // Gender 0 is shown as 女 and any other value as 男.
        this.mSexTextView.setText(mArchivesManager.getArchivesGender()==0?"女":"男");
        this.mAgeTextView.setText(String.valueOf(mArchivesManager.getArchivesAge()));
        this.mHeightTextView.setText(mArchivesManager.getArchivesHeight() + "cm");
        this.mWeightTextView.setText(mArchivesManager.getArchivesWeight() + "kg");
        this.mStepTargetTextView.setText(String.valueOf(mArchivesManager.getArchivesStepTarget()));
    }

    private void recordInitialValue() {
        mInitialSex = String.valueOf(mArchivesManager.getArchivesGender());
        mInitialAge = String.valueOf(mArchivesManager.getArchivesAge());
        mInitialHeight = String.valueOf(mArchivesManager.getArchivesHeight());
        mInitialWeight = String.valueOf(mArchivesManager.getArchivesWeight());
        mInitialStepTarget = String.valueOf(mArchivesManager.getArchivesStepTarget());
    }

    /**
     * 初始化数据
     */
    private void initData() {
        getSexList();
        getAgeList();
    }

    /**
     * 初始化界面点击响应等
     */
    private void initView() {
        //性别设置
        this.mSexLayout.setOnClickListener(new SexSettingClickListener(this));
        //年龄设置
        this.mAgeLayout.setOnClickListener(new AgeSettingClickListener(this));
        //身高设置
        this.mHeightLayout.setOnClickListener(new HeightSettingClickListener(this));
        //体重设置
        this.mWeightLayout.setOnClickListener(new WeightSettingClickListener(this));
        //步数目标设置
        this.mStepTargetLayout.setOnClickListener(new SportSettingClickListener(this));
        this.mToNewsLayout.setOnClickListener(new ArchivesWebClickListener(this));

        //第三方设备绑定
        this.mbindDeviceLayout.setOnClickListener(new ThirdPartyBindClickListener(this));
    }

    /**
     * 下载健康档案
     */
    private void getArchives() {
        ArchivesLoader archivesLoader = new ArchivesLoader(getApplicationContext());
        archivesLoader.setOnModelStatusChangedListener(new ArchivesLoadCallback(this));
        // With no network the download is not attempted; getArchivesError shows a toast and closes
        // the screen.
        if(!NetworkUtils.getNetworkState(this)) {
            getArchivesError();
        } else {
            this.showProgressDialog(getString(AppResources.string.is_setting_archives));
            archivesLoader.loadData();
        }
    }

    /**
     * Closes the screen, since it cannot be built without an archive. It is not private, so code
     * elsewhere in this package can call it.
     */
    final void getArchivesError() {
        this.showToast(getResources().getString(AppResources.string.health_archives_not_exist_and_load_again));
        finish();
    }

    @Override
    public void onBackPressed()
    {
        // Back is routed through backAction, so changes are checked before leaving.
        backAction();
    }

    /**
     * finish() runs whether or not a sync was started, so the screen never waits for the upload
     * result.
     */
    final void backAction()
    {
        if(checkChange())
        {
            synchroArchivesData();
        }
        finish();
    }

    /**
     * A difference in any one of the five fields counts as a change. For example, a height
     * snapshot of "170" against a current 172 gives true.
     */
    private boolean checkChange() {
        return !mInitialSex.equals(String.valueOf(mArchivesManager.getArchivesGender())) ||
                !mInitialAge.equals(String.valueOf(mArchivesManager.getArchivesAge())) ||
                !mInitialHeight.equals(String.valueOf(mArchivesManager.getArchivesHeight())) ||
                !mInitialWeight.equals(String.valueOf(mArchivesManager.getArchivesWeight())) ||
                !mInitialStepTarget.equals(String.valueOf(mArchivesManager.getArchivesStepTarget()));
    }

    /**
     * 同步健康档案
     */
    private void synchroArchivesData() {
        // Gender 1 is sent as m and any other value as f.
        String gender = mArchivesManager.getArchivesGender() == 1 ? "m" : "f";
        int age = mArchivesManager.getArchivesAge();
        float height = mArchivesManager.getArchivesHeight();
        float weight = mArchivesManager.getArchivesWeight();
        // Job is not edited on this screen; it is read from the stored record and sent back
        // unchanged.
        int job = mArchivesManager.getLocalArchiveRecord().job;
        int stepTarget = mArchivesManager.getArchivesStepTarget();
        ArchivesSyncModel archivesSyncModel = new ArchivesSyncModel(getApplicationContext(), gender, age, height, weight, job, stepTarget);
        archivesSyncModel.setOnModelStatusChangedListener(new HealthArchivesSyncCallback(this));
        // When offline, the upload is dropped and the archive is flagged as not uploaded, so
        // onContinueCreate tries the sync again on the next visit.
        if(!NetworkUtils.getNetworkState(this)) {
            this.showToast(this.getResources().getString(AppResources.string.health_archives_synchro_data_fail));
            synchroArchivesDataFail();
        } else {
            this.showProgressDialog(this.getString(AppResources.string.is_setting_archives));
            archivesSyncModel.loadData();
        }
    }

    /**
     * 同步失败后
     * (相当于在本地操作成功，但是需要重新标志健康档案为未同步状态)
     */
    final void synchroArchivesDataFail()
    {
        // The flag is set before the save call, so the saved state includes it.
        mArchivesManager.setArchivesUpload(false);
        mArchivesManager.saveChangedLocalArchives(mPref);
    }


    private void jumpToUrl(String url) {
        NV.o(this, SelfTestForHealthActivity.class, "z5", url, "ARG_CAN_GO_BACK", true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 步数目标设置返回
        if (requestCode == 1537 && resultCode == Activity.RESULT_OK) {
            mStepTargetTextView.setText(String.valueOf(data.getIntExtra("step_target",mArchivesManager.getArchivesStepTarget())));
            mStepTargetTextView.setTextColor(this.getResources().getColor(AppResources.color.text_color_black));
            mArchivesManager.setArchivesStepTarget(data.getIntExtra("step_target",mArchivesManager.getArchivesStepTarget()));
        }
    }

    private void getSexList() {
        SEX_LIST = new String[]{"女","男"};
    }

    private void getAgeList() {
        // Holds every age from MinAge to MaxAge: 99 - 2 + 1 = 98 entries, "2" at index 0 up to
        // "99" at index 97, each built from the previous entry plus 1.
        AGE_LIST = new String[MaxAge-MinAge+1];
        AGE_LIST[0] = Integer.toString(MinAge);
        int index = 1;
        while(index < MaxAge-MinAge+1){
            AGE_LIST[index] = Integer.toString(Integer.parseInt(AGE_LIST[index-1]) + 1);
            index++;
        }
    }

    /**
     * Builds a one-wheel picker dialog over str. The title also picks the starting item, and the
     * confirm button hands the wheel, the list and the target label to WheelPickerConfirmListener.
     */
    public void initOneWheelView(String[] str, String title, final TextView tag) {
        View dialogview = LayoutInflater.from(getApplicationContext()).inflate(AppResources.layout.seek_dialog_one,null);

        TextView temp = (TextView) dialogview.findViewById(AppResources.id.seek_title);
        temp.setText(title);
        final WheelView wheel = (WheelView) dialogview.findViewById(AppResources.id.wheelContent);
        wheel.setVisibleItems(5);
        wheel.setAdapter(new ArrayWheelAdapter<String>(str));

        //设置初始值
        if(getResources().getString(AppResources.string.health_archives_sex_setting).equals(title)) {
            wheel.setCurrentItem(mArchivesManager.getArchivesGender());
        } else if(getResources().getString(AppResources.string.health_archives_age_setting).equals(title)) {
                wheel.setCurrentItem(mArchivesManager.getArchivesAge()-MinAge);
        }

        // This must run before the width check below, because it is what sets width.
        initPopuWindow(dialogview);

        // Text size steps by screen width. For example, 480 px gives 20, 720 px gives 35 and 1080
        // px gives 50; exactly 500 or exactly 1000 gets the middle size.
        if (width < 500) {
            wheel.setTextSize(20);
        } else if (width > 1000) {
            wheel.setTextSize(50);
        } else {
            wheel.setTextSize(35);
        }
        Button button = (Button) dialogview.findViewById(AppResources.id.finish);
        button.setOnClickListener(new WheelPickerConfirmListener(this, title, wheel, str, tag));
    }

    /**
     * 初始化popuWindow
     */
    private void initPopuWindow(View view) {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Each call creates a new dialog. show() comes before setContentView, so the custom view
        // replaces the content of the dialog's window.
        dialog = new AlertDialog.Builder(this).create();
        width = dm.widthPixels;
        dialog.show();

        Window window = dialog.getWindow();
        window.setContentView(view);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(android.R.style.Animation_Dialog);

        // Only the confirm button has a listener here, so dismissing by an outside touch writes
        // nothing.
        dialog.setCanceledOnTouchOutside(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BroadcastManager.getInstance(this).sendUpdate(null);
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each of these four lifecycle hooks reports the class's simple name to the tracing
        // library before calling super.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(bundle);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }

}
