/*
 * Drives the screen where a user types a health question, adds pictures or voice input, and then
 * moves on to choosing a patient. Intent extras fill the fields first, and a content query
 * parameter on the data URI can override the text. onContinueCreate then preloads the text, and
 * initView wires the action bar, the listeners and the bottom keyboard, voice and picture buttons.
 * Those three buttons share one selection state in mBottomViews, and updateEditMode switches
 * between the soft keyboard and the bottom picker panel. Picker results and input-type events
 * travel over a private EventBus. toSelectPatient checks the text and the image uploads before
 * fetchPatientInfo requests patient profiles.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Toast;

import com.baidu.android.voicedemo.BaiduVoiceUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.SelectEntryView;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.MPImagePickerFragment;
import me.garsavio.askdoc.DoctorService.AskDoctor.problem.submodules.MyProblemChoosePhotoDialog;
import me.garsavio.base.emoji.TextFormatUtils;
import me.garsavio.base.fragment.BaseInputBarFragment;
import me.garsavio.base.utils.SoftKeyboardStateWatcher;
import me.garsavio.cyutil.garsavio.LocationStore;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.model.datamanager.PatientDataManager;
import me.garsavio.model.network.NetworkUtils;
import me.garsavio.model.utils.EventLogger;

@ContentView(idStr = "activity_start_ask")
@NBSInstrumented
public class StartAskActivity extends StartAskBaseActivity implements TraceFieldInterface {

    /**
     * These are indexes into mBottomViews and must follow the add order in initButtonList:
     * keyboard, voice, picture.
     */
    private static final int EDIT_INDEX = 0;
    private static final int VOICE_INDEX = 1;
    private static final int PICTURE_INDEX = 2;
    private static final String tag = "StartAskActivity";
    /**
     * A per-activity bus rather than a shared default one. It is handed to the picker fragment,
     * carries InputTypeEvent posts, and delivers PickedPhotoResult to onEventMainThread.
     */
    private EventBus mEventBus;
    @IntentArgs(key = "arg_emergency_graph_clinic_no")
    public String mClinicNo;
    @IntentArgs(key = "arg_emergency_graph_price")
    public int mEmergencyGraphPrice;
    /**
     * Set in parseExtras when a non-empty previous problem id arrived with the intent.
     */
    protected boolean isAddCommment;
    @ViewBinding(idStr = "start_ask_root_layout")
    protected View mRootView;
    @ViewBinding(idStr = "start_ask_edit_content")
    protected EditText mContentEdit;
    @ViewBinding(idStr = "start_ask_edit_second_content")
    protected EditText mContentEdit2;
    @ViewBinding(idStr = "start_ask_rb_keyboard")
    protected RadioButton mKeyboardButton;
    @ViewBinding(idStr = "start_ask_rb_picture")
    protected RadioButton mPictureButton;
    @ViewBinding(idStr = "start_ask_rb_voice")
    protected RadioButton mVoiceButton;
    @ViewBinding(idStr = "start_ask_layout_content")
    protected LinearLayout mContentLayout;
    @ViewBinding(idStr = "start_ask_bottom_layout")
    protected LinearLayout mBottomLayout;
    @ViewBinding(idStr = "sv_content_container")
    protected ScrollView mSvContent;
    @ViewBinding(idStr = "tv_first_content_tip")
    protected View mFirstTip;
    @ViewBinding(idStr = "tv_second_content_tip")
    protected View mSecondTip;
    @ViewBinding(idStr = "empty_view")
    protected View mEmptyView;
    @ViewBinding(idStr = "start_ask_fragment_upload_image")
    public UploadImageGridViewFragment mUploadImageFragment;
    @IntentArgs(key = "emergency_from_type")
    protected String mEmergencyFromType;
    @IntentArgs(key = "f1")
    public String mPreProblemId;
    @IntentArgs(key = "h18")
    protected String mServiceId;
    @IntentArgs(key = "hp12")
    protected String mContent;
    @IntentArgs(key = "g8")
    protected String mImageUrl;
    @IntentArgs(key = "k1")
    public String mFrom = null;
    @IntentArgs(key = "d5")
    protected String mTitle;
    /**
     * Selection is tracked with setSelected/isSelected on these buttons, not with a checked state,
     * so exactly one or none is selected after each choose call.
     */
    protected List<RadioButton> mBottomViews;
    protected MPImagePickerFragment mMPImagePickerFragment;
    public ArrayList<PatientProfileInfo> mPatientProfileInfoList;
    private SelectEntryView mSelectImageListener;
    /**
     * Set once uploadOnlyImage has queued mImageUrl, so later calls add nothing.
     */
    private boolean isUploadOnlyImage;
    private int mHeightDifMax = 0;
    /**
     * Set to true when the keyboard is requested, before the delayed show task actually runs.
     */
    boolean isSoftKeyBoardShow = false;

    /**
     * The bus exists before any lifecycle callback, so getEventBus is non-null from construction
     * until onDestroy.
     */
    public StartAskActivity() {
        this.mEventBus = new EventBus();
    }

    public EventBus getEventBus() {
        return this.mEventBus;
    }

    @Override
    protected void parseExtras() {
        // The parent fills fields from the extras first. A non-empty content query parameter then
        // overrides mContent. For example, a data URI ending in ?content=headache sets mContent to
        // "headache", while an empty parameter keeps the extra's value.
        super.parseExtras();
        Uri uri = getIntent().getData();
        if (uri != null) {
            String content = uri.getQueryParameter("content");
            if (!TextUtils.isEmpty(content)) {
                mContent = content;
            }
        }
        if (this.mPreProblemId != null && this.mPreProblemId.length() > 0) {
            this.isAddCommment = true;
        }
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        // Registration lets onEventMainThread receive picked-photo results posted on this
        // activity's bus.
        this.getEventBus().register(this);
        getCYSupportActionBar().setBackBtnListener(new BackTipClickListener(this));
        if (!TextUtils.isEmpty(mContent)) {
            mContentEdit.setText(mContent);
            // Places the cursor after the preloaded text.
            mContentEdit.setSelection(mContent.length());
        }
        this.initView();
        LocationStore.syncLocation(this, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new Handler is created on each resume, and UploadImageTask runs one second later.
        new Handler().postDelayed(new UploadImageTask(this), 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only when the bottom panel was open: close it and clear every button's selection.
        if (hideSelectPicture()) {
            setAllButtonUnSelected();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregister before dropping the reference so the bus keeps no link to this destroyed
        // activity.
        this.mEventBus.unregister(this);
        mEventBus = null;
    }

    @Override
    public void onBackPressed() {
        // If the picker panel is open, back only closes it. Otherwise the selection stays cleared
        // and showBackTip decides between confirming and leaving.
        setAllButtonUnSelected();

        if (!hideSelectPicture()) {
            chooseButtonAlwaysSelected(EDIT_INDEX, false);
            showBackTip();
        }
    }

    /**
     * Returns true only when the bottom panel was visible and has now been hidden along with the
     * keyboard.
     */
    public boolean hideSelectPicture() {
        // 隐藏输入法
        if (mBottomLayout.getVisibility() == View.VISIBLE) {
            updateEditMode(false, false);
            return true;
        }
        return false;
    }

    /**
     * 初始化视图
     */
    protected void initView() {
        if (TextUtils.isEmpty(this.mTitle)) {
            this.setTitle(getDefaultTitleId());
        }
        else {
            this.setTitle(this.mTitle);
        }
        // The right action-bar button shows the "next" text and leads into patient selection.
        this.getCYSupportActionBar().setNaviBtnWithBackground(
                AppResourceIds.DrawableIds.button_bkg_action_bar_right_800,
                this.getString(AppResourceIds.StringIds.start_ask_next),
                new SelectPatientClickListener(this)
        );
        this.getCYSupportActionBar().showNaviBtn(true);
        mContentLayout.setOnClickListener(new EditButtonClickListener(this));
        mContentEdit.setOnClickListener(new EditButtonAltClickListener(this));
        // This one callback is shared by the upload grid here and by the picker fragment in
        // initBottomButtons, so it must exist before initBottomButtons runs.
        mSelectImageListener = new ImagePickerCallback(this);
        mUploadImageFragment.setShowTitleTips(true);
        mUploadImageFragment.setSelectImageListener(mSelectImageListener);

        this.initBottomButtons();
        // The screen opens in text mode, with the keyboard button selected and the keyboard
        // requested.
        this.selectEditButton();
    }

    protected int getDefaultTitleId() {
        return AppResourceIds.StringIds.quick_submit_problem;
    }

    protected void selectEditButton() {
        chooseButtonAlwaysSelected(EDIT_INDEX, true);
        updateEditMode(true, false);
    }

    /**
     * This is the container id where MPImagePickerFragment is placed, which makes the bottom
     * layout its host.
     */
    public int getBottomId() {
        return AppResourceIds.ViewIds.start_ask_bottom_layout;
    }

    private void initBottomButtons() {
        this.initButtonList();
        mMPImagePickerFragment = MPImagePickerFragment.init(this.getSupportFragmentManager(), getBottomId(), this.getEventBus());
        mMPImagePickerFragment.setSelectImageListener(mSelectImageListener);
        mMPImagePickerFragment.setIsCanReturnMultiPhoto(true);
        mMPImagePickerFragment.setTipPointFrom("inquiry");

        mKeyboardButton.setOnClickListener(new ContentEditClickListener(this));
        mVoiceButton.setOnClickListener(new AudioButtonClickListener(this));
        mPictureButton.setOnClickListener(new ImageButtonClickListener(this));
        // Watches the root view so keyboard show and hide events reach SoftKeyboardListener.
        new SoftKeyboardStateWatcher(mRootView).addSoftKeyboardStateListener(new SoftKeyboardListener(this));
    }

    /**
     * Toggles the voice button, hides both the keyboard and the panel without animation, and then
     * starts speech recognition with a callback bound to this activity.
     */
    protected void clickBaiduAudioButton() {
        chooseButton(VOICE_INDEX);
        updateEditMode(false, false);

        BaiduVoiceUtils.startRecognize(this, new VoiceRecognizeCallback(this));
    }

    /**
     * Falls back to the first content field when focus is not on an EditText.
     */
    protected EditText getFocusedEditText() {
        View view = this.getCurrentFocus();
        if (view instanceof EditText) {
            return (EditText) view;
        }
        return mContentEdit;
    }

    /**
     * When necessarily is true, the picture button is forced on; when false, it toggles. The
     * posted event carries the resulting state. For example, if picture was already selected and
     * necessarily is false, it turns off and isChecked is false.
     */
    protected void selectedPictureButton(boolean necessarily) {
        AppUtils.hideSoftInput(this);
        isSoftKeyBoardShow = false;
        if (necessarily) {
            chooseButtonAlwaysSelected(PICTURE_INDEX, true);
        }
        else {
            chooseButton(PICTURE_INDEX);
        }
        updateEditMode(false, true);

        BaseInputBarFragment.InputTypeEvent event = new BaseInputBarFragment.InputTypeEvent();
        event.type = BaseInputBarFragment.InputTypeEvent.InputType.Picture;
        event.isChecked = mPictureButton.isSelected();
        mEventBus.post(event);
    }

    private void initButtonList() {
        mBottomViews = new ArrayList<RadioButton>();
        mBottomViews.add(mKeyboardButton);
        mBottomViews.add(mVoiceButton);
        mBottomViews.add(mPictureButton);
    }

    /**
     * Reads the old state before clearing all buttons, so a second tap on the same button leaves
     * none selected. For example, if voice is selected, chooseButton(1) clears everything and
     * voice stays false. Out-of-range indexes are ignored.
     */
    final void chooseButton(int i) {
        if (i >= 0 && i < mBottomViews.size()) {
            boolean select = mBottomViews.get(i).isSelected();
            setAllButtonUnSelected();
            mBottomViews.get(i).setSelected(!select);
        }
    }

    /**
     * Makes the button at i the only candidate and sets it to the given value. Passing false
     * leaves every button unselected.
     */
    final void chooseButtonAlwaysSelected(int i, boolean selected) {
        if (i >= 0 && i < mBottomViews.size()) {
            setAllButtonUnSelected();
            mBottomViews.get(i).setSelected(selected);
        }
    }

    private void setAllButtonUnSelected() {
        // Skipped when isListEmpty reports the list empty.
        if (!TextFormatUtils.isListEmpty(mBottomViews)) {
            for (int i = 0; i < mBottomViews.size(); ++i) {
                mBottomViews.get(i).setSelected(false);
            }
        }
    }

    /**
     * In edit mode, the panel is hidden at once and the keyboard is requested. Otherwise the
     * keyboard is hidden, and the panel is either handed to ShowBottomLayoutTask after 200 ms
     * (animate) or hidden immediately.
     */
    protected void updateEditMode(boolean editMode, boolean animate) {
        if (editMode) {
            mBottomLayout.setVisibility(View.GONE);
            showSoftkeyboard();
        }
        else {
            hideSoftKeyboard();

            if (animate) {
                new Handler().postDelayed(new ShowBottomLayoutTask(this), 200);
            }
            else {
                mBottomLayout.setVisibility(View.GONE);
            }
        }
    }

    protected void hideSoftKeyboard() {
        AppUtils.hideSoftInput(this);
        isSoftKeyBoardShow = false;
    }

    private void showSoftkeyboard() {
        // The show request waits 200 ms, but the flag is set right away.
        mContentEdit.postDelayed(new ShowSoftKeyboardTask(this), 200);
        isSoftKeyBoardShow = true;
    }

    protected void showBackTip() {
        // contentState is 1 for a missing or empty field and 0 when text exists. Any text or any
        // image path triggers the confirm dialog; otherwise the activity goes straight back
        // through the parent's onBackPressed, not this override.
        int contentState = (mContentEdit == null || TextUtils.isEmpty(mContentEdit.getText().toString())) ? 1 : 0;
        boolean imagesState = this.mUploadImageFragment.getImagePathList().isEmpty();
        if (contentState == 0 || !imagesState) {
            showAlertDialog(null, getString(AppResourceIds.StringIds.start_ask_back_tip_title), 0, getString(AppResourceIds.StringIds.start_ask_back_tip_ok_content), getString(AppResourceIds.StringIds.cancel), new ExitDialogClickListener(this));
            return;
        }
        super.onBackPressed();
    }

    /**
     * Delivered on the main thread by EventBus. A non-empty list is used first, then the single
     * imageUri, and otherwise an error toast is shown.
     */
    public void onEventMainThread(MyProblemChoosePhotoDialog.PickedPhotoResult e) {
        if (e.imageUriList != null && !e.imageUriList.isEmpty()) {
            mUploadImageFragment.onChoosePhotoSusseded(e.imageUriList);
        }
        else if (!TextUtils.isEmpty(e.imageUri.toString())) {
            mUploadImageFragment.onChoosePhotoSusseded(e.imageUri, false);
        }
        else {
            this.showToast(AppResourceIds.StringIds.start_ask_select_image_error);
        }
    }

    /**
     * Acts only when an image URL came in with the intent, and at most once per activity instance.
     */
    final void uploadOnlyImage() {
        if (!TextUtils.isEmpty(mImageUrl) && !isUploadOnlyImage) {
            mUploadImageFragment.addAndUploadImage(mImageUrl);
            isUploadOnlyImage = true;
        }
    }

    /**
     * With no network, only a toast is shown. Otherwise a loading dialog tagged
     * patient_profile_info_dlg appears, and the profile request's callback receives
     * includeImageList and the content.
     */
    protected void fetchPatientInfo(boolean includeImageList, String... content) {
        if (!NetworkUtils.getNetworkState(this)) {
            this.showToast(AppResourceIds.StringIds.network_not_available);
        }
        else {
            this.showDialog(AppResourceIds.StringIds.loading, "patient_profile_info_dlg");
            PatientDataManager.getInstance().getRemoteData(this, new PatientInfoFetchCallback(this, includeImageList, content));
        }
    }

    protected void toSelectPatient() {
        // The event is logged before the login check, so it counts every tap on next.
        EventLogger.getInstance(this).addEvent("QuickAskEditNext");

        if (!this.hasLoggedIn()) {
            NV.o(this, "me.garsavio.GarsavioIntent.ACTION_LOGIN");
            return;
        }

        // Trimmed text is what gets validated and submitted.
        String content = mContentEdit.getText().toString().trim();

        if (TextUtils.isEmpty(content)) {
            showToast(getString(AppResourceIds.StringIds.problem_init_input_empty_msg), Toast.LENGTH_SHORT, Gravity.CENTER);
        }
        else if (content.length() < 10) {
            showToast(getString(AppResourceIds.StringIds.problem_init_input_short_msg), Toast.LENGTH_SHORT, Gravity.CENTER);
        }
        else {
            // Some images are still uploading, so the dialog lets the user wait or submit anyway.
            if (mUploadImageFragment.getImagePathList().size() > 0 && !mUploadImageFragment.isAllImageUploaded()) {
                showAlertDialog(null, "图片还未上传完毕，请稍候", 0, "再等一会", "直接提交", new FetchPatientConfirmListener(this, content));
            }
            else {
                // The keyword hint is offered only when no image has been added.
                if (mUploadImageFragment.getImagePathList().size() <= 0) {
                    if (this.hasKeyword(content)) {
                        showAlertDialog("提问帮助", "有关皮肤的问题建议上传图片，以便医生更好的帮您解答问题", 0, "提交问题", "上传图片", new PictureOrPatientListener(this, content));
                        return;
                    }
                }
                // includeImageList is true whenever any image path exists, uploaded or not.
                fetchPatientInfo(mUploadImageFragment.getImagePathList().size() > 0, content);
            }
        }
    }

    /**
     * This is a plain case-sensitive substring test against each entry of the keyword array,
     * stopping at the first hit.
     */
    protected boolean hasKeyword(String content) {
        boolean has = false;
        String keywords[] = this.getResources().getStringArray(AppResourceIds.ArrayIds.start_ask_keyword);
        for (String keyword : keywords) {
            if (content.contains(keyword)) {
                has = true;
                break;
            }
        }
        return has;
    }

    @Override
    public void onPermission(int requestCode, boolean granted, boolean grantedAll, String[] deniedPermissions) {
        // request code 3: record audio permission for voice input
        if (requestCode == 3 && granted) {
            clickBaiduAudioButton();
        }
        else {
            // Other request codes, and a denied audio request, go to the parent handler.
            super.onPermission(requestCode, granted, grantedAll, deniedPermissions);
        }
    }
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // The lifecycle hooks from here on report the class's simple name to the monitoring agent
        // before calling super.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }
    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }
    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }
    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }
}
