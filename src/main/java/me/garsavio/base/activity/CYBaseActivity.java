/*
 * Base activity that creates the annotation processor registered for the concrete subclass and
 * lets it make the screen full screen, set the content view, parse extras, bind views and create a
 * broadcast receiver, but only after checkPrerequisite passes the login and membership checks
 * driven by the LoginRequired and MembershipRequired annotations. On every create it also requests
 * phone-state and storage permissions and, when a subclass opts in, installs a drag-back helper.
 * Analytics sessions follow onStart and onStop, while the shared topMostActivity and DataSession
 * activation follow onResume and onPause. The fragment and dialog helpers key fragments by class
 * name or tag, so a second add or show with the same key is skipped. Receivers, the lazy
 * SafeHandler and the EventBus registration are released in onDestroy.
 */
package me.garsavio.base.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.G7Annotation.Annotation.NullEntry;
import me.garsavio.G7Annotation.Dialog.ProgressDialogFragment;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.G7Annotation.OS.SafeHandler;
import me.garsavio.G7Annotation.activity.G7Activity;
import me.garsavio.base.AppResources;
import me.garsavio.base.annotation.DoubleBack;
import me.garsavio.base.annotation.MembershipRequired;
import me.garsavio.base.compat.MeizuIntentHelper;
import me.garsavio.base.fragment.GarsavioLoadingFragment;
import me.garsavio.base.view.GarsavioActionBar;
import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.processor.ActivityProcessor;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.datamanager.DataSession;
import me.garsavio.model.utils.CommonShowHelper;
import me.garsavio.model.utils.ToastManager;
import me.garsavio.stat.StatManager;
import me.garsavio.widget.widget.dragback.DragBackHelper;
import me.garsavio.widget.widget.dragback.DragBackLayout;
import me.garsavio.widget.widget.dragback.DragBackUtils;

import com.flurry.android.FlurryAgent;
import de.greenrobot.event.EventBus;

/**
 * 基础Activity: 登录/会员前置检查、权限申请、右滑返回，以及Fragment、对话框和Toast的公共处理
 */
public abstract class CYBaseActivity extends G7Activity {

    /**
     * Tag under which showProgressDialog adds its dialog, so dismissProgressDialog can find it
     * again and a second show is skipped while one is present.
     */
    protected static final String PROGRESS_DIALOG_TAG = "progress_dialog";

    /**
     * Processor found for the concrete subclass; when none is registered it is null and every step
     * that uses it is skipped.
     */
    private ActivityProcessor mActivityProcessor;


    /**
     * Receiver created by the processor in onContinueCreate and unregistered from
     * LocalBroadcastManager in onDestroy.
     */
    private BroadcastReceiver mBroadcastReceiver = null;

    /**
     * Action bar returned by getCYSupportActionBar, which drops it once its view reports that it
     * is not initialised.
     */
    protected GarsavioActionBar mActionBar = null;

    /**
     * Created lazily by getSafeHandler; onDestroy clears its pending callbacks and resets it.
     */
    private SafeHandler mSafeHandler = null;

    /**
     * Time in ms of the back press that last showed the exit toast; a second press within 2000 ms
     * of it leaves.
     */
    private long mLastBackTime = 0;

    /**
     * Set by onPermission so that onRequestPermissionsResult can detect, in debug builds, an
     * override that skipped the super call.
     */
    private boolean mPermissionCall = false;

    /**
     * Receivers added through registerActivityBroadcastReceiver; onDestroy unregisters all of
     * them.
     */
    private Set<BroadcastReceiver> mActivityBroadcastReceivers = new HashSet<>();

    /**
     * Drag-back helper, created in onCreate only when supportDragBack() returns true.
     */
    private DragBackHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The processor is looked up and makeFullScreen applied before super.onCreate, so the
        // full-screen setup comes before the superclass's own creation.
        mActivityProcessor = (ActivityProcessor) ProcessorRegistry.adaptProcessor(getClass());
        if (mActivityProcessor != null)
            mActivityProcessor.makeFullScreen(this);
        super.onCreate(savedInstanceState);

        // When a login or membership check fails, checkPrerequisite has already finished the
        // activity, so the content view, extras and views are never set up; the permission and
        // drag-back steps below still run.
        if (checkPrerequisite()) {
            onContinueCreate(savedInstanceState);
        }

        //申请权限
        requestPermissions(1, false,
                new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE});

        //is Drag back
        if (supportDragBack()) {
            // The helper is only created for subclasses that opt in; getDragMode decides which
            // edges start the gesture.
            mHelper = new DragBackHelper(this);
            mHelper.onActivityCreate();
            mHelper.getDragBackLayout().setEdgeTrackingEnabled(getDragMode());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that parseExtras reads the new extras instead of those
        // from the launch intent.
        setIntent(intent);
        parseExtras();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the shared top-most reference set in onResume; the next activity to resume sets
        // it again.
        GarsavioApp.topMostActivity = null;
        DataSession.deactivate();
    }

    /**
     * Hands the current intent's extras to the processor; runs from onContinueCreate and again on
     * each onNewIntent.
     */
    protected void parseExtras() {
        if (mActivityProcessor != null) {
            mActivityProcessor.parseExtras(this, getIntent().getExtras());
        }
    }

    /**
     * 假如需要执行一些前置判断，则在子类中覆盖该函数返回false后，不需要再执行当前CYBaseActivity
     *
     * @return 有无权限
     */
    public boolean checkPrerequisite() {
        // Returns true only when neither check redirects. Login is checked first: a class
        // annotated with both LoginRequired and MembershipRequired, opened by a logged-out user,
        // goes to login and never reaches the membership check.
        boolean bContinueWithIssue = false;
        if (needLogin()) {
            // This activity finishes itself and passes its an_from value and all its extras to the
            // login target, so that target receives the original request data.
            finish();
            String an_from = getIntent().getStringExtra("an_from");
            LoginRequired login = this.getClass().getAnnotation(LoginRequired.class);
            Intent intentLogin = null;
            // An explicit entry class takes priority; otherwise the annotation's action string
            // builds the intent.
            if (!login.entry().equals(NullEntry.class)) {
                intentLogin = NV.buildIntent(this, login.entry(),
                        "an_from", an_from);
            } else {
                intentLogin = NV.buildIntent(this, login.action(),
                        "an_from", an_from);

            }
            if (getIntent().getExtras() != null) {
                intentLogin.putExtras(getIntent().getExtras());
            }
            startActivity(intentLogin);
        } else if (needApplyMembership()) {  //接着判断会员
            finish();
            String an_from = getIntent().getStringExtra("an_from");
            MembershipRequired membership = this.getClass().getAnnotation(MembershipRequired.class);
            // When the annotation names no class, the activity just finishes without opening
            // anything.
            if (!membership.clz().equals(NullEntry.class)) {
                NV.o(this, membership.clz(), "an_from", an_from);
            }
        } else
            bContinueWithIssue = true;
        return bContinueWithIssue;
    }

    /**
     * True only for classes annotated with MembershipRequired whose current user is not a VIP.
     */
    protected boolean needApplyMembership() {
        return this.getClass().getAnnotation(MembershipRequired.class) != null && !isMember();
    }

    /**
     * Runs only after checkPrerequisite passes, in this order: content view, extras, view binding
     * and receiver creation, then the no-argument onCheckParams, which returns at once unless a
     * subclass override uses it.
     */
    protected void onContinueCreate(Bundle savedInstanceState) {
        if (mActivityProcessor != null) {
            mActivityProcessor.setContentView(this);
        }

        parseExtras();

        if (mActivityProcessor != null) {
            mActivityProcessor.bindViews(this);
            mBroadcastReceiver = mActivityProcessor.createBroadcastReceiver(this);
        }

        onCheckParams();
    }

    /**
     * Returns null when the action bar's view is not initialised, and forgets the stored bar in
     * that case.
     */
    protected GarsavioActionBar getCYSupportActionBar() {
        if (!mActionBar.isViewInited()) {
            mActionBar = null;
        }
        return mActionBar;
    }

    /**
     * Each null among params finishes the activity in release builds or throws in debug builds;
     * null or empty params does nothing. For example, onCheckParams(id, null) finishes the
     * activity in a release build.
     */
    public void onCheckParams(Object... params) {
        if (params == null || params.length == 0)
            return;
        for (Object param : params) {
            if (param == null) {
                if (GarsavioApp.DEBUG) {
                    throw new RuntimeException("the param is null");
                } else {
                    this.finish();
                }
            }
        }
    }


    @Override
    protected void onStop() {
        super.onStop();

        // end the analytics session
        FlurryAgent.onEndSession(getApplicationContext());
        // The statistics session stops together with the Flurry session, mirroring onStart.
        StatManager.sharedInstance().onStop();

    }

    @Override
    protected void onStart() {
        super.onStart();

        // start the analytics session
        FlurryAgent.onStartSession(this, this.getString(AppResources.StringIds.flurry_key));
        StatManager.sharedInstance().onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Published as the top-most activity while in front; onPause clears it.
        GarsavioApp.topMostActivity = this;
        // While the data session asks to return home, every activity whose isHomePage is false
        // finishes as soon as it resumes, so each one that surfaces in turn finishes until a home
        // page is reached.
        if (DataSession.needReturnToHome() && (!isHomePage())) {
            finish();
        } else {
            FlurryAgent.bA();
            DataSession.activate();
            //此处判断是否需要PIN码登陆
            if (needCheckPinCode() && DataSession.needCheckPinCode(this)) {
                // The PIN screen opens only when both the subclass hook and the data session
                // require it; REORDER_TO_FRONT brings an existing CheckPinActivity forward instead
                // of stacking another one.
                NV.of(
                        this, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, CheckPinActivity.class);
            }
        }
    }

    /**
     * Subclasses return true to survive the return-to-home sweep in onResume.
     */
    protected boolean isHomePage() {
        return false;
    }

    /**
     * Created on first use and then reused; because onDestroy resets it, a call after destroy
     * creates a new one.
     */
    protected SafeHandler getSafeHandler() {
        if (mSafeHandler == null) {
            mSafeHandler = new SafeHandler(this);
        }
        return mSafeHandler;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request codes 33 and 21, any result other than RESULT_OK finishes this activity, and
        // the superclass never sees these results.
        if (requestCode == 33 || requestCode == 21) {
            if (resultCode != RESULT_OK)
                finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
    }

    /**
     * back 键
     */
    @Override
    public void onBackPressed() {
        // Two-press exit: the first press, or any press more than 2000 ms after the last toast,
        // shows a toast and records the time; a press within 2000 ms does the normal back action
        // and cancels CommonShowHelper. Presses at 0 ms and 1500 ms exit, while presses at 0 ms
        // and 2500 ms show the toast twice.
        if (backToExitApp()) {
            long t = System.currentTimeMillis();
            if (t - mLastBackTime > 2 * 1000){
                showToast("\u518d\u6309\u4e00\u6b21\u8fd4\u56de\u952e\u9000\u51fa\u5065\u5eb7\u52a9\u624b");
                mLastBackTime = t;
            } else {
                super.onBackPressed();
                CommonShowHelper.cancel();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 点击back键是否退出应用
     */
    protected boolean backToExitApp() {
        // True when the concrete class carries DoubleBack, which turns on the two-press exit in
        // onBackPressed.
        return getClass().getAnnotation(DoubleBack.class) != null;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        //如有魅族专用的Intent则使用它
        Intent intentMeizu = MeizuIntentHelper.getMeizuIntent(intent);
        // When the helper returns a device-specific intent it replaces the original; otherwise the
        // original intent starts unchanged.
        if (intentMeizu != null)
            super.startActivityForResult(intentMeizu, requestCode);
        else
            super.startActivityForResult(intent, requestCode);
    }

    @Override
    public View onCreateView(String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        // Rethrows an IllegalStateException from view creation with this activity's class name
        // added, keeping the original as the cause.
        try {
            return super.onCreateView(name, context, attrs);
        } catch (IllegalStateException e) {
            StringBuilder sb = new StringBuilder();
            sb.append("Error creating fragment view for ").append(getClass().getName());
            throw new IllegalStateException(sb.toString(), e);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the processor's receiver, pending handler callbacks, every receiver registered
        // through registerActivityBroadcastReceiver, this activity's toast state and any EventBus
        // registration.
        super.onDestroy();
        if (mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
            mBroadcastReceiver = null;
        }

        if (mSafeHandler != null) {
            mSafeHandler.removeCallbacksAndMessages(null);
            mSafeHandler = null;
        }

        for (BroadcastReceiver b : mActivityBroadcastReceivers) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(b);
        }

        ToastManager.getInstance(null).destroy(this);

        // Unregistering is attempted for every activity whether or not it registered, so a failure
        // is caught and only logged.
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void registerActivityBroadcastReceiver(String action,
                                                  BroadcastReceiver broadcastReceiver) {

        // The concrete class name is added as a category, so a broadcast carrying another
        // activity's class-name category does not reach this receiver.
        IntentFilter activityFilter = new IntentFilter(action);
        activityFilter.addCategory(CYBaseActivity.this.getClass().getName());
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver,
                activityFilter);
        // Kept so that onDestroy can unregister it; adding the same receiver twice keeps one
        // entry.
        mActivityBroadcastReceivers.add(broadcastReceiver);
    }

    public boolean hasLoggedIn() {
        return UserAccount.getUser(getApplicationContext()).isLoggedIn();
    }

    protected boolean isMember() {
        return UserAccount.getUser(getApplicationContext()).isVip();
    }

    /**
     * 类上标注了LoginRequired且用户未登录时需要登录
     */
    protected boolean needLogin() {
        return this.getClass().getAnnotation(LoginRequired.class) != null && !hasLoggedIn();
    }

    /**
     * 此函数由子类覆盖，是否验证输入过PIN
     */
    protected boolean needCheckPinCode() {
        // By default every logged-in user gets the PIN check in onResume; subclasses override this
        // to opt out.
        return UserAccount.getUser(getApplicationContext()).isLoggedIn();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // mHelper was created in onCreate under the same condition.
        if (supportDragBack()) {
            mHelper.onPostCreate();
        }
    }

    // also look up views in the DragBackHelper
    @Override
    public View findViewById(int id) {
        // Views in the drag-back layout are looked up through the helper only when the activity's
        // own lookup finds nothing.
        View v = super.findViewById(id);
        if (v == null && mHelper != null && supportDragBack()) {
            return mHelper.findViewById(id);
        }
        return v;
    }


    /**
     * 拖拽模式，默认拖拽屏幕的边缘才可以触发，全屏范围的话设置{ViewDragHelper#EDGE_ALL}，默认是{ViewDragHelper#EDGE_LEFT}，
     */
    protected int getDragMode() {
        // 1 is ViewDragHelper's left-edge flag, so by default only a swipe from the left edge
        // starts the drag.
        return 1;
    }

    /**
     * Null whenever drag-back is not supported.
     */
    public DragBackLayout getDragBackLayout() {
        if (supportDragBack()) {
            return mHelper.getDragBackLayout();
        }
        return null;
    }

    /**
     * 是否支持DragBack,每个界面单独设置,默认不支持
     */
    protected boolean supportDragBack() {
        return false;
    }

    /**
     * 是否拦截手势，例如手势之间发生冲突时，先要禁止
     */
    public void setDragBackEnable(boolean enable) {
        getDragBackLayout().setEnableGesture(enable);
    }

    /**
     * 右划消除当前页面
     */
    public void scrollToFinishActivity() {
        DragBackUtils.convertActivityToTranslucent(this);
        getDragBackLayout().scrollToFinishActivity();
    }


    public <T extends Fragment> T findFragment(Class<T> clz) {
        // addFragment tags fragments with their class name, so a lookup by class finds the
        // instance added that way.
        T fragment = (T) getSupportFragmentManager().findFragmentByTag(clz.getName());
        return fragment;
    }

    public <T extends Fragment> T addFragment(int containerViewId, Class<T> clz) {
        return addFragment(containerViewId, clz, null);
    }

    /**
     * Reuses an existing fragment of the class if present and then ignores bundle; otherwise
     * creates one through the public no-argument constructor. Returns null when instantiation
     * fails.
     */
    public <T extends Fragment> T addFragment(int containerViewId, Class<T> clz, Bundle bundle) {
        T fragment = findFragment(clz);
        if (fragment == null) {
            try {
                fragment = clz.newInstance();
                fragment.setArguments(bundle);
                addFragment(containerViewId, (Fragment) fragment);
            } catch (InstantiationException e) {
                e.printStackTrace();
                fragment = null;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                fragment = null;
            }
        }
        return fragment;
    }

    public void addFragment(int containerViewId, Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        String name = fragment.getClass().getName();
        // The add is skipped when a fragment with the same class-name tag already exists.
        // commitAllowingStateLoss lets the add go through even after state was saved, at the risk
        // that it is lost on restore.
        if (manager.findFragmentByTag(name) == null) {
            manager.beginTransaction()
                    .add(containerViewId, fragment, name)
                    .commitAllowingStateLoss();
        }
    }

    public void addFragment(int containerViewId, Fragment fragment, Bundle bundle) {
        FragmentManager manager = getSupportFragmentManager();
        String name = fragment.getClass().getName();
        if (manager.findFragmentByTag(name) == null) {
            // Arguments are set only when the fragment is actually added and bundle is not null.
            if (bundle != null)
                fragment.setArguments(bundle);
            manager.beginTransaction()
                    .add(containerViewId, fragment, name)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Returns true when a fragment of the class was found and its removal was committed.
     */
    public boolean removeFragment(Class<? extends Fragment> clz) {
        boolean ret = false;
        Fragment fragment = this.findFragment(clz);
        if (fragment != null) {
            this.removeFragment(fragment);
            ret = true;
        }
        return ret;
    }

    public void removeFragment(Fragment fragment) {
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Finds the loading fragment by its container id instead of by tag.
     */
    public GarsavioLoadingFragment getLoadingFragment() {
        return (GarsavioLoadingFragment) getSupportFragmentManager()
                .findFragmentById(AppResources.IdIds.fragment_loading);
    }

    /**
     * A tag already in use suppresses the new dialog, so repeated calls show it once; an
     * IllegalStateException from show, such as after state was saved, is logged and the dialog is
     * not shown.
     */
    public void showDialog(DialogFragment dlgFragment, String tag) {
        if (getSupportFragmentManager().findFragmentByTag(tag) == null) {
            try {
                dlgFragment.show(getSupportFragmentManager(), tag);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    public void showDialog(String msg, String tag) {
        // Uses the annotation library's ProgressDialogFragment, unlike showProgressDialog, which
        // uses the base package's class.
        showDialog(new ProgressDialogFragment().setTitle(msg), tag);
    }

    public void showDialog(int resid, String tag) {
        showDialog(getString(resid), tag);
    }

    public void dismissDialog(String tag) {
        // The cast assumes the fragment under this tag is a DialogFragment.
        DialogFragment fragment = (DialogFragment) getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            try {
                fragment.dismiss();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    public void showProgressDialog() {
        showProgressDialog(null);
    }

    public void showProgressDialog(String msg) {
        // Fully qualified because a different ProgressDialogFragment is imported.
        me.garsavio.base.dialog.ProgressDialogFragment progressDialog = new me.garsavio.base.dialog.ProgressDialogFragment();
        progressDialog.setTitle(msg);
        showDialog(progressDialog, PROGRESS_DIALOG_TAG);
    }

    public void dismissProgressDialog() {
        dismissDialog(PROGRESS_DIALOG_TAG);
    }

    public void showToast(String msg, int duration) {
        ToastHelper.getInstance(this).showToast(msg, duration);
    }

    public void showToast(String msg) {
        ToastHelper.getInstance(this).showToast(msg);
    }

    public void showToast(int msgResId) {
        ToastHelper.getInstance(this).showToast(msgResId);
    }

    public void showToast(int msgResId, int duration) {
        ToastHelper.getInstance(this).showToast(msgResId, duration);
    }

    /**
     * The gravity variants pass an x offset of 0; the four-argument form also sets the y offset.
     */
    public void showToast(String msg, int duration, int gravity) {
        ToastHelper.getInstance(this).showToast(msg, duration, gravity, 0, 0);
    }

    public void showToast(String msg, int duration, int gravity, int yOffset) {
        ToastHelper.getInstance(this).showToast(msg, duration, gravity, 0, yOffset);
    }

    /**
     * 执行该回调后，如果需要对回调接口方法单独处理，直接重写执行相关逻辑而不需要
     * 执行 super.onPermission()；否则需要执行 super.onPermission()
     */
    @Override
    public void onPermission(int requestCode, boolean allGranted, boolean never, String[] permissions) {
        // Set first, so the debug check in onRequestPermissionsResult passes whenever this base
        // method runs.
        mPermissionCall = true;
        if (allGranted) {
            // When every requested permission is granted, the app's lazyInit runs.
            GarsavioApp.getInstance().lazyInit();
        } else {
            boolean shouldShow = false;
            // The rationale flag is checked only on Android M and later, and only for the first
            // permission.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    null != permissions && 0 < permissions.length
                    ) {
                shouldShow = shouldShowRequestPermissionRationale(permissions[0]);
            }
            // The dialog is skipped only when the user chose never-ask-again and the system would
            // still show a rationale; never=true with shouldShow=false still posts it.
            if(!never || !shouldShow) {
                getSafeHandler().post(new ShowPermissionDialogTask(this, permissions, never));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If onPermission has not reached this base version by the time the superclass call
        // returns, debug builds throw.
        if (!mPermissionCall && GarsavioApp.DEBUG) {
            throw new RuntimeException("did not call through to super.onPermission");
        }
    }
}
