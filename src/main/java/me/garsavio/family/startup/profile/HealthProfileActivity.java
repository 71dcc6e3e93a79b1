/*
 * Screen for viewing and editing a user's health profile. fetchPersonalDetail requests the stored
 * record through HealthProfileManager, and updateView copies mPersonalDetail into the views. Edits
 * made through choosers, pickers and the ID-card callback go into mEditProfileInfo, a buffer that
 * starts empty. updateProfileInfo validates the name, phone, gender and birthday text, then
 * commitInfo posts the buffer's getPostData to a create or update URL. The pregnancy section is
 * shown only while the gender, marriage and birthday views describe a married woman aged 18 or
 * over, and back navigation asks for confirmation when canBack finds pending entries.
 */
package me.garsavio.family.startup.profile;

import android.app.DatePickerDialog;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.lang.Character.UnicodeBlock;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.dialog.ChoosePhotoDialogFragment;
import me.garsavio.base.dialog.NumberPickerDialog;
import me.garsavio.base.image.WebImageView;
import me.garsavio.family.AppResourceIds;
import me.garsavio.family.dialog.FamilyDoctorChoiceDialogFragment;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.g7network.HttpMethod;
import me.garsavio.common.util.ImageUploader;
import me.garsavio.model.network.weboperations.GenericJsonOperation;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

import org.json.JSONObject;

/**
 * The layout name and the view ids and extra keys in these annotations are the strings that
 * HealthProfileActivity$$Processor looks up, so the two must stay identical.
 */
@ContentView(idStr = "activity_health_profile")
@NBSInstrumented
public class HealthProfileActivity extends CYSupportNetworkActivity implements SetIdentityCardDialog.IdentityCardCallback, TraceFieldInterface  {

    /**
     * The edit buffer for one submit. Strings left null or empty and ints left at -1 are left out
     * of the post. It is a non-static inner class so that getPostData can read the activity's
     * mSubType and mDoctorId.
     */
    public final class ProfileInfo {
        public String image;
        public String cellphone;
        public String name;
        public String identityCard;
        public String sex;
        public String bornTime;
        public String married;
        public int weight = -1;
        public int height = -1;
        public String hasGiveBirth;
        public String pregnant;
        public String preproductionPeriod;
        public String parturitionDate;
        
        /**
         * Returns keys and values flattened in alternating order, so the length is twice the
         * number of fields sent. Example: with mSubType "a", mDoctorId "b" and only height 170
         * set, the result is vertical_type, a, doctor_id, b, height, 170, which has length 6. The
         * vertical_type/doctor_id pair is added only when both extras are non-empty, and it then
         * comes first.
         */
        public final String[] getPostData(){
            ArrayList<String> info = new ArrayList<String>();
            if(!TextUtils.isEmpty(mSubType) && !TextUtils.isEmpty(mDoctorId)) {
                info.add("vertical_type");
                info.add(mSubType);
                info.add("doctor_id");
                info.add(mDoctorId);
            }
            
            if(!TextUtils.isEmpty(this.image)){
                info.add("image");
                info.add(this.image);
            }
            if(!TextUtils.isEmpty(this.cellphone)){
                info.add("cellphone");
                info.add(this.cellphone);
            }
            
            if(!TextUtils.isEmpty(this.name)){
                info.add("name");
                info.add(this.name);
            }
            
            if(!TextUtils.isEmpty(this.identityCard)){
                info.add("identity_card");
                info.add(this.identityCard);
            }
            
            if(!TextUtils.isEmpty(this.sex)){
                info.add("sex");
                info.add(this.sex);
            }
            
            if(!TextUtils.isEmpty(this.bornTime)){
                info.add("born_time");
                info.add(this.bornTime);
            }
            
            if(!TextUtils.isEmpty(this.married)){
                info.add("married");
                info.add(this.married);
            }
            
            // The -1 default keeps weight out of the post, while any value of 0 or more is sent;
            // height below follows the same rule.
            if(weight >= 0){
                info.add("weight");
                info.add(Integer.toString(weight));
            }
            
            if(height >= 0){
                info.add("height");
                info.add(Integer.toString(height));
            }
            
            if(!TextUtils.isEmpty(hasGiveBirth)){
                info.add("has_child");
                info.add(hasGiveBirth);
            }
            
            if(!TextUtils.isEmpty(parturitionDate)){
                info.add("last_delivery_date");
                info.add(parturitionDate);
            }
            
            if(!TextUtils.isEmpty(pregnant)){
                info.add("pregnant");
                info.add(pregnant);
            }
            
            if(!TextUtils.isEmpty(preproductionPeriod)){
                info.add("due_date");
                info.add(preproductionPeriod);
            }
            return info.toArray(new String[]{});
        }
        
        public ProfileInfo(){
            
        }
    }

    /**
     * Fragment tag shared by the gender, marriage, had-children and pregnancy choosers.
     */
    private final String DIALOG_CHOOSE = "HealthProfileActivity.Dialog_chosse";
    
    @ViewBinding(idStr = "health_profile_scroll_view")
    ScrollView mScrollView;
    @ViewBinding(idStr = "activity_health_profile_iv_avatar")
    WebImageView mAvatarView;
    @ViewBinding(idStr = "activity_health_profile_et_name")
    EditText mNameView;
    @ViewBinding(idStr = "activity_health_profile_et_id")
    TextView mIdView;
    @ViewBinding(idStr = "activity_health_profile_et_cellphone")
    EditText mCellPhone;
    @ViewBinding(idStr = "activity_health_profile_tv_gender")
    TextView mGenderView;
    @ViewBinding(idStr = "activity_health_profile_tv_age")
    TextView mAgeView;
    @ViewBinding(idStr = "activity_health_profile_tv_height")
    TextView mHeightView;
    @ViewBinding(idStr = "activity_health_profile_tv_weight")
    TextView mWeightView;
    @ViewBinding(idStr = "activity_health_profile_tv_marriage")
    TextView mMarriageView;
    @ViewBinding(idStr = "activity_health_profile_layout_pregnant_info")
    LinearLayout mPregnantInfoLayout;
    @ViewBinding(idStr = "activity_health_profile_tv_hadchildren")
    TextView mHasGiveBirthView;
    @ViewBinding(idStr = "activity_health_profile_tv_ispregnant")
    TextView mPregnantView;
    @ViewBinding(idStr = "activity_health_profile_layout_due_date")
    LinearLayout mPreproductionPeriodLayout;
    @ViewBinding(idStr = "activity_health_profile_tv_preproduction_period")
    TextView mPreproductionPeriodView;
    @ViewBinding(idStr = "activity_health_profile_layout_parturition_date")
    LinearLayout mParturitionLayout;
    @ViewBinding(idStr = "activity_health_profile_tv_parturition")
    TextView mParturitionView;

    /**
     * Launch extras read by the processor. Absent keys leave these defaults, false and null.
     */
    @IntentArgs(key = "activity_from")
    boolean mFromStart = false;
    @IntentArgs(key = "f4")
    protected String mDoctorId;
    @IntentArgs(key = "z4")
    protected String mSubType;
    /**
     * Created in onContinueCreate; getPostData, canBack and every edit handler dereference it.
     */
    ProfileInfo mEditProfileInfo;
    /**
     * Null until the stored record has loaded. commitInfo refuses to post while it is null, and
     * updateView and the picker defaults treat null as no data.
     */
    HealthPersonalDetail mPersonalDetail;
    private SetIdentityCardDialog mSetIdentityCardDialog;
    
    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        updateTitle();
        getCYSupportActionBar().setNaviBtn("提交", new SubmitClickListener(this));
        mNameView.addTextChangedListener(new NameTextWatcher(this));
        mNameView.setOnFocusChangeListener(new NameFocusChangeListener(this));
        // The buffer is created before fetchPersonalDetail starts, so it exists before any result
        // arrives.
        mEditProfileInfo = new ProfileInfo();
        fetchPersonalDetail();
    }

    final void updateTitle() {
        this.setTitle(AppResourceIds.StringRes2.health_profile);
    }
    
    /**
     * Runs the checks in order and stops at the first failure with a toast. The name must be
     * non-empty, made only of characters isChinese accepts, and 2 to 6 chars long. The phone must
     * be non-empty, exactly 11 chars, and accepted by AccountUtils.isCellphoneValid. Example: a
     * one-character name passes the first two checks and stops at the minimum length.
     */
    final void updateProfileInfo() {
        final String realName = mNameView.getText().toString();
        if (TextUtils.isEmpty(realName)) {
            showToast(AppResourceIds.StringRes2.health_profile_name_empty);
        } else if (!isChinese(realName)) {
            showToast(AppResourceIds.StringRes2.health_profile_name_error);
        } else if (realName.length() < 2) {
            showToast("姓名不能少于两个汉字");
        } else if (realName.length() > 6) {
            showToast("姓名不能多于六个汉字");
        } else if (TextUtils.isEmpty(mCellPhone.getText().toString())) {
            showToast("请填写手机号");
        } else if (mCellPhone.getText().toString().length() != 11) {
            showToast("手机号应为11位数字");
        } else if (!AccountUtils.isCellphoneValid(mCellPhone.getText().toString())) {
            showToast("请输入有效的手机号码");
        } else {
            // The validated phone is always copied into the buffer, so every submit that gets this
            // far sends cellphone, even when it matches the stored value.
            mEditProfileInfo.cellphone = mCellPhone.getText().toString();
            // Gender and birthday are checked on the view text, which updateView or the edit
            // dialogs fill, not on the buffer.
            if (TextUtils.isEmpty(mGenderView.getText().toString())) {
                showToast("请填写性别信息！");
                return ;
            } else if (TextUtils.isEmpty(mAgeView.getText().toString())) {
                showToast("请填写生日信息！");
                return ;
            } else {
                // With nothing to post the screen finishes, first calling NV.o with the
                // ACTION_MY_SERVICE action when it was launched with activity_from true.
                if (mEditProfileInfo.getPostData().length == 0) {
                    if (mFromStart) {
                        NV.o(this, "me.garsavio.GarsavioIntent.ACTION_MY_SERVICE");
                    }

                    finish();
                } else {
                    commitInfo();
                }
            }
        }
    }

    private void commitInfo() {
        // A null mPersonalDetail means the stored record never loaded. A toast is shown and the
        // fetch restarted, and the user must submit again once it arrives.
        if (mPersonalDetail == null) {
            showToast("拉取基本资料失败");
            fetchPersonalDetail();
        } else {
            // The create URL is used when there is no user info or its id is 0. Otherwise the id
            // goes into the update path; for example, id 42 gives /ehr/42/personal_record/update/.
            // Locale.US keeps the number in ASCII digits.
            String url = "/ehr/personal_record/create/";
            if (mPersonalDetail.mUserInfo != null && mPersonalDetail.mUserInfo.id != 0) {
                url = String.format(Locale.US, "/ehr/%d/personal_record/update/", mPersonalDetail.mUserInfo.id);
            }

            // getPostData is rebuilt here, so the post includes every edit made up to this call.
            // SubmitRequestResult.class is the result type given to the operation, and
            // CommitResultCallback receives the outcome.
            GenericJsonOperation operation = new GenericJsonOperation(
                    url, 
                    SubmitRequestResult.class,
                    mEditProfileInfo.getPostData(), 
                    HttpMethod.POST, 
                    new CommitResultCallback(this));
            
            getScheduler().sendBlockOperation(this, operation);    
        }
    }
    
    public static class SubmitRequestResult extends JSONableObject {
        @JSONDict(key = "success")
        protected boolean mSucc;
        @JSONDict(key = "error_msg")
        protected String mMsg;
        @JSONDict(key = "ehr_id")
        protected int ehrID;
        
        public SubmitRequestResult() {
            
        }
        
        @Override
        public Object fromJSONObject(JSONObject jsObj) {
            super.fromJSONObject(jsObj);
            // When error_msg is missing or empty, the message falls back to the msg key. optString
            // yields an empty string if that key is absent too.
            if (TextUtils.isEmpty(mMsg)) {
                mMsg = jsObj.optString("msg");
            }
            return this;
        }
    }
    
    protected void fetchPersonalDetail() {
        // The result goes to PersonalDetailCallback, which is built with this activity.
        HealthProfileManager.getInstance(this).getRemoteData(this, new PersonalDetailCallback(this));
    }
    
    /**
     * Copies the loaded record into the views only, not into mEditProfileInfo, so shown values are
     * posted only if the user changes them; the phone is the exception, since it is copied at
     * submit. Without user info, every view keeps its current text.
     */
    final void updateView() {
        if (mPersonalDetail != null && mPersonalDetail.mUserInfo != null) {
            if (!TextUtils.isEmpty(mPersonalDetail.mUserInfo.name)) {
                mNameView.setText(mPersonalDetail.mUserInfo.name);
            }
            
            if (!TextUtils.isEmpty(mPersonalDetail.mUserInfo.image)) {
                mAvatarView.setImageURL(mPersonalDetail.mUserInfo.image, this);
            }
            
            if (!TextUtils.isEmpty(mPersonalDetail.mUserInfo.bornTime)) {
                mAgeView.setText(mPersonalDetail.mUserInfo.bornTime);
            }
            
            if (!TextUtils.isEmpty(mPersonalDetail.mUserInfo.sex)) {
                // A sex of "m" shows the male text, and any other non-empty value shows the female
                // text.
                mGenderView.setText(mPersonalDetail.mUserInfo.sex.equals("m") ? "男" : "女");                    
            }
            
            // Only positive values are shown, truncated toward zero; for example, 172.6 shows
            // "172cm".
            if (mPersonalDetail.mUserInfo.height > 0.0) {
                mHeightView.setText(Integer.toString((int) mPersonalDetail.mUserInfo.height) + "cm");
            }
            
            if (mPersonalDetail.mUserInfo.weight > 0.0) {
                mWeightView.setText(Integer.toString((int)mPersonalDetail.mUserInfo.weight) + "kg");
            }
            
            if(!TextUtils.isEmpty(mPersonalDetail.mUserInfo.identityCard)){
                mIdView.setText(mPersonalDetail.mUserInfo.identityCard);
                // An ID card already on file is shown and the field is disabled.
                mIdView.setEnabled(false);
            }
            
            if(!TextUtils.isEmpty(mPersonalDetail.mUserInfo.cellphone)){
                mCellPhone.setText(mPersonalDetail.mUserInfo.cellphone);
            }
            
            if(!TextUtils.isEmpty(mPersonalDetail.mUserInfo.married)){
                // A stored married value equal to the yes or no text becomes the married or
                // unmarried string resource; any other value is shown as it is.
                if(mPersonalDetail.mUserInfo.married.equals("是")){
                    mMarriageView.setText(getString(AppResourceIds.StringRes2.comment_married));
                }else if(mPersonalDetail.mUserInfo.married.equals("否")){
                    mMarriageView.setText(getString(AppResourceIds.StringRes2.comment_unmarried));
                }else{
                    mMarriageView.setText(mPersonalDetail.mUserInfo.married);
                }
            }
            
            // Passing false makes showPregnantInfo fill the pregnancy rows from the record instead
            // of scrolling.
            checkToShowPregnantInfo(false);
            
        }
    }

    private boolean canBack() {
        // Counts flattened entries, two per field. More than 4 always blocks leaving. Without both
        // extras, any entry blocks it. Example: no extras and only height set gives 2, which
        // blocks; extras plus height gives 6, which also blocks; extras alone give 4, which allows
        // leaving.
        int infoFilledCount = mEditProfileInfo.getPostData().length;
        if (infoFilledCount > 4) {
            return false;
        }
        
        // With both extras set, 4 or fewer entries are only the base entries, so leaving is
        // allowed.
        if (!TextUtils.isEmpty(mSubType) && !TextUtils.isEmpty(mDoctorId)) {
            return true;
        }
        
        return infoFilledCount <= 0;
    }
    
    @Override
    public void onBackPressed() {
        // When canBack is false the alert asks for confirmation and BackConfirmListener handles
        // its buttons; super.onBackPressed runs directly only when canBack is true.
        if (!canBack()) {
            CYAlertDialogFragment dialog = new CYAlertDialogFragment();
            dialog.setTitle("确认");
            dialog.setMessage("您有未提交的修改，确认返回？");
            dialog.setButtons("确定", "取消");
            dialog.setOnButtonClickListener(new BackConfirmListener(this));
            this.showDialog(dialog, "");
        } else {
            super.onBackPressed();
        }
    }
    
    @ClickResponder(idStr = "parent_layout")
    protected void onParentLayoutClick(View view){
        // Tapping the background only clears focus from the name field.
        this.mNameView.clearFocus();
    }
    
    @ClickResponder(idStr = "activity_health_profile_layout_id")
    protected void onSetIdentityCardClick(View view){
        this.mNameView.clearFocus();
        // A new dialog is shown on each tap. Its result comes back through setIdentityCard, which
        // this activity implements for SetIdentityCardDialog.IdentityCardCallback.
        mSetIdentityCardDialog = new SetIdentityCardDialog();
        showDialog(mSetIdentityCardDialog, "mSetIdentityCardDialog");
    }
    
    @ClickResponder(idStr="activity_health_profile_iv_avatar")
    protected void onAvatarLayoutClick(View view){
        this.mNameView.clearFocus();
        // The chosen photo is cropped to a 1:1 ratio, the chooser stays open after an item is
        // tapped, and AvatarPhotoCallback receives the result.
        ChoosePhotoDialogFragment dialog = ChoosePhotoDialogFragment.getNewInstance();
        dialog.setPhotoCompletedCallback(new AvatarPhotoCallback(this));
        dialog.setNeedCrop(true, 1, 1);
        dialog.setTitle("更改头像");
        dialog.setDismissOnItemClick(false);
        this.showDialog(dialog, "upload_icon");
    }
    
    @ClickResponder(idStr="activity_health_profile_layout_age")
    protected void onAgeLayoutClick(View view){
        this.mNameView.clearFocus();
        // Time calendar
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Starts from the shown birthday in yyyy-MM-dd format. Empty or unparseable text throws
        // ParseException, which is only logged, so the calendar stays at now. Calendar months are
        // 0-based, as DatePickerDialog expects; for example, 1990-05-20 opens on year 1990, month
        // 4, day 20.
        Calendar date = Calendar.getInstance();
        try {
            date.setTime(sdf.parse(mAgeView.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }   
        // Constructor a date picker dialog.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new HealthProfileDateSetListener(this),
                date.get(Calendar.YEAR), date.get(Calendar.MONTH),
                date.get(Calendar.DATE));
        // The birthday picker is capped at the current time; setMaxDate is called only on API 11
        // and up.
        if (Build.VERSION.SDK_INT >= 11) {
            datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        }
        datePickerDialog.show();
        
    }
    
    @ClickResponder(idStr="activity_health_profile_layout_gender")
    protected void onGenderLayoutClick(View view){
        this.mNameView.clearFocus();
        // Show dialog to choose gender. 
        FamilyDoctorChoiceDialogFragment genderDialog = new FamilyDoctorChoiceDialogFragment();
        // Male is added first and female second; HealthProfileGenderClickListener receives the
        // tapped button.
        genderDialog.addButton(AppResourceIds.DrawableRes2.icon_male, getString(AppResourceIds.StringRes2.male));
        genderDialog.addButton(AppResourceIds.DrawableRes2.icon_female, getString(AppResourceIds.StringRes2.female));
        genderDialog.setTitle("您的性别？");
        genderDialog.setOnButtonClickListener(new HealthProfileGenderClickListener(this));
        showDialog(genderDialog, DIALOG_CHOOSE);
    }
    
    @ClickResponder(idStr="activity_health_profile_layout_height")
    protected void onHeightLayoutClick(View view){
        this.mNameView.clearFocus();
        // Show height editor. 
        final int height = (mPersonalDetail != null && mPersonalDetail.mUserInfo != null) ? (int)mPersonalDetail.mUserInfo.height : 0;
        NumberPickerDialog npd = new NumberPickerDialog(HealthProfileActivity.this, "", "299", "000", String.format("%03d", height)){
            @Override
            public void onOk(String updatedValue) {
                super.onOk(updatedValue);
                // A result of "0.0" is treated as no choice. Otherwise the value is truncated to
                // an int, stored in the buffer and shown with "cm".
                if(!"0.0".equals(updatedValue)){
                    mEditProfileInfo.height = Float.valueOf(updatedValue).intValue();
                    mHeightView.setText(mEditProfileInfo.height + "cm");
                }
            }
        };
        npd.setTitle(getString(AppResourceIds.StringRes2.height) + "(cm)");
        npd.show();
    }
    
    @ClickResponder(idStr="activity_health_profile_layout_weight")
    protected void onWeightLayoutClick(View view){
        this.mNameView.clearFocus();
        // The starting value follows the same rule as height: the loaded weight or 0, padded to
        // three digits.
        final int weight = (mPersonalDetail != null && mPersonalDetail.mUserInfo != null) ? (int)mPersonalDetail.mUserInfo.weight : 0;
        NumberPickerDialog npd = new NumberPickerDialog(HealthProfileActivity.this, "", "299", "000", String.format("%03d", weight)){
            @Override
            public void onOk(String updatedValue) {
                super.onOk(updatedValue);
                // Same rule as height; for example, "65.0" stores 65 and shows "65kg".
                if(!"0.0".equals(updatedValue)){
                    mEditProfileInfo.weight = Float.valueOf(updatedValue).intValue();
                    mWeightView.setText(mEditProfileInfo.weight + "kg");
                }
            }
        };
        npd.setTitle(getString(AppResourceIds.StringRes2.weight) + "(kg)");
        npd.show();
    }
    
    @ClickResponder(idStr="activity_health_profile_layout_marriage")
    protected void onMarriageLayoutClick(View view){
        this.mNameView.clearFocus();
        // Show marriage chooser.
        FamilyDoctorChoiceDialogFragment dlg = new FamilyDoctorChoiceDialogFragment();
        // Two fixed choices, married first; MarriageChoiceListener receives the tapped one.
        dlg.addButton(getString(AppResourceIds.StringRes2.comment_married));
        dlg.addButton(getString(AppResourceIds.StringRes2.comment_unmarried));
        dlg.setTitle(getString(AppResourceIds.StringRes2.comment_marital_status));
        dlg.setOnButtonClickListener(new MarriageChoiceListener(this));
        showDialog(dlg, DIALOG_CHOOSE);
    }
    
    @ClickResponder(idStr = "activity_health_profile_layout_hadchildren")
    protected void onHadChildrenLayoutClick(View view){
        FamilyDoctorChoiceDialogFragment dlg = new FamilyDoctorChoiceDialogFragment();
        dlg.addButton(getString(AppResourceIds.StringRes2.yes));
        dlg.addButton(getString(AppResourceIds.StringRes2.no));
        dlg.setTitle(getString(AppResourceIds.StringRes2.had_children_status));
        // HadChildrenChoiceListener receives the yes or no choice; the pregnancy chooser below is
        // built the same way.
        dlg.setOnButtonClickListener(new HadChildrenChoiceListener(this));

        showDialog(dlg, DIALOG_CHOOSE);
    }
    
    @ClickResponder(idStr = "activity_health_profile_layout_ispregnant")
    protected void onIsPregnantLayoutClick(View view){
        FamilyDoctorChoiceDialogFragment dlg = new FamilyDoctorChoiceDialogFragment();
        dlg.addButton(getString(AppResourceIds.StringRes2.yes));
        dlg.addButton(getString(AppResourceIds.StringRes2.no));
        dlg.setTitle(getString(AppResourceIds.StringRes2.pregnant_status));
        dlg.setOnButtonClickListener(new PregnantChoiceListener(this));

        showDialog(dlg, DIALOG_CHOOSE);
    }
    
    @ClickResponder(idStr = "activity_health_profile_layout_due_date")
    protected void onDueDateClick(View view){
        // Set date. 
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Empty or unparseable due-date text leaves the picker at today, since the ParseException
        // is only logged.
        Calendar date = Calendar.getInstance();
        try {
            date.setTime(sdf.parse(mPreproductionPeriodView.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }   
        // Constructor a date picker dialog.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DueDateSetListener(this),
                date.get(Calendar.YEAR), date.get(Calendar.MONTH),
                date.get(Calendar.DATE));
        
        // Upper bound: ten months after the current time.
        Calendar now = Calendar.getInstance();
        now.setTime(new Date());
        now.add(Calendar.MONTH, 10);
        
        // The lower bound is one second before the current time, so today stays selectable and
        // earlier days are blocked.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        datePickerDialog.getDatePicker().setMaxDate(now.getTimeInMillis());
        datePickerDialog.show();
    }
    
    @ClickResponder(idStr = "activity_health_profile_layout_parturition_date")
    protected void onParturitionClick(View view){
        // Time calendar
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Starts at the shown last delivery date, or at today when the text does not parse; on API
        // 11 and up the picker cannot go past today.
        Calendar date = Calendar.getInstance();
        try {
            date.setTime(sdf.parse(mParturitionView.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
        }   
        // Constructor a date picker dialog.
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new ParturitionDateSetListener(this),
                date.get(Calendar.YEAR), date.get(Calendar.MONTH),
                date.get(Calendar.DATE));
        if (Build.VERSION.SDK_INT >= 11) {
            datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        }
        datePickerDialog.show();
    }
    
    //-------------------------upload image--------------------------------
    final void uploadAndModifyPhoto(Uri uri) {
        // The progress dialog is shown before the upload starts; UploadCallback receives both this
        // activity and the uri.
        showProgressDialog(getString(AppResourceIds.StringRes2.uploading_hint));
        UploadCallback callback = new UploadCallback(this, uri);
        ImageUploader.uploadOneSimple(this, uri.toString(), callback);
    }
    
    final void uploadImageFail() {
        // Posts UploadFailRunnable after 300 ms. new Handler() binds to the calling thread's
        // Looper, so this must be called from a thread that has one, such as the main thread.
        new Handler().postDelayed(new UploadFailRunnable(this), 300);
    }
    
    //-------------------------Validation--------------------------------
    private static boolean isCharChinese(char c) {
        // Accepts a char whose Unicode block is one of the listed CJK ideograph blocks, CJK
        // symbols and punctuation, general punctuation, or half-width and full-width forms.
        // Full-width Latin letters and punctuation therefore pass as well.
        UnicodeBlock ub = UnicodeBlock.of(c);
        if (ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || ub == UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || ub == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                || ub == UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || ub == UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || ub == UnicodeBlock.GENERAL_PUNCTUATION) {
            return true;
        }
        return false;
    }

    /**
     * True only if every char passes isCharChinese. An empty string returns true, so callers must
     * check for emptiness first, as updateProfileInfo does.
     */
    public static boolean isChinese(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (!isCharChinese(chars[i])) {
                return false;
            }
        }
        return true;
    }

    //-------------------------Other--------------------------------
    final void checkToShowPregnantInfo(boolean reScroll) {
        // Rechecks on every call; when any condition fails, the whole section is hidden.
        if (shouldShowPregnantInfo()) {
            showPregnantInfo(reScroll);
        } else {
            mPregnantInfoLayout.setVisibility(View.GONE);
        }
    }
    
    private boolean shouldShowPregnantInfo(){
        // not show pregnant info, if age is null
        if (mAgeView.getText() == null || TextUtils.isEmpty(mAgeView.getText().toString()))
            return false;

        // not show pregnant info, if gender is not female
        if (mGenderView.getText() == null || !mGenderView.getText().toString().equals("女"))
            return false;

        // not show pregnant info, if married status is not married
        if (mMarriageView.getText() == null || !mMarriageView.getText().toString().equals(getString(AppResourceIds.StringRes2.comment_married)))
            return false;

        // not show pregnant info, if age is below 18
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        // The cutoff is now minus 18 years. A parsed birthday falls at midnight, so on the 18th
        // birthday itself it is earlier than the cutoff and the section is shown.
        Calendar maxBornTime = Calendar.getInstance();
        maxBornTime.setTime(new Date());
        maxBornTime.add(Calendar.YEAR, -18);

        Calendar bornDate = Calendar.getInstance();
        try {
            bornDate.setTime(sdf.parse(mAgeView.getText().toString()));
        } catch (ParseException e) {
            e.printStackTrace();
            // A birthday that fails to parse keeps the section hidden.
            return false;
        }

        return bornDate.getTime().getTime() <= maxBornTime.getTime().getTime();
    }

    private void showPregnantInfo(boolean reScroll){
        // show pregnant info if not show yet.
        if(mPregnantInfoLayout.getVisibility() == View.GONE){
            mPregnantInfoLayout.setVisibility(View.VISIBLE);
            // When rescrolling is requested or no record is loaded, the view only scrolls to the
            // bottom and the rows keep their text. Otherwise the rows are filled from the record
            // without scrolling.
            if(reScroll || mPersonalDetail == null || mPersonalDetail.mUserInfo == null){
                scrollToBottom();
            }else{
                // Stored "1" shows yes, and any other non-empty value except "-1" shows no. "-1"
                // or an empty value leaves the row as it is.
                if(!TextUtils.isEmpty(mPersonalDetail.mUserInfo.hasGiveBirth) && !mPersonalDetail.mUserInfo.hasGiveBirth.equals("-1")){
                    mHasGiveBirthView.setText(mPersonalDetail.mUserInfo.hasGiveBirth.equals("1") ? "是" : "否");
                }
                
                boolean bIsPregnant = false;
                if(!TextUtils.isEmpty(mPersonalDetail.mUserInfo.pregnant) && !mPersonalDetail.mUserInfo.pregnant.equals("-1")){
                    bIsPregnant = mPersonalDetail.mUserInfo.pregnant.equals("1") ? true : false;
                    mPregnantView.setText(bIsPregnant ? "是" : "否");
                }
                
                // The due-date row is made visible only for a stored pregnancy that has a due
                // date; otherwise its visibility is left unchanged.
                if(bIsPregnant){
                    if(!TextUtils.isEmpty(mPersonalDetail.mUserInfo.dueDate)){
                        mPreproductionPeriodView.setText(mPersonalDetail.mUserInfo.dueDate);
                        mPreproductionPeriodLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        } 
        
    }
    
    @Override
    public void setIdentityCard(String idCardString){
        // Empty input is ignored. The card, the sex derived from it and the birthday derived from
        // it all go into the buffer, with the male text mapping to "m" and any other result to
        // "f". A null birthday leaves bornTime and the age view unchanged. Passing true scrolls to
        // a newly shown section instead of filling it from the record.
        if(!TextUtils.isEmpty(idCardString)){
            this.mEditProfileInfo.identityCard = idCardString;
            mIdView.setText(idCardString);
            // Get gender and birth information. 
            String gender = AccountUtils.getSexFromIdentityCard(mIdView.getText().toString());
            mEditProfileInfo.sex = gender.equals("男") ? "m" : "f";
            mGenderView.setText(gender);
            String age = AccountUtils.getBirthdayFromIdentityCard(mIdView.getText().toString());
            if(age != null){
                mEditProfileInfo.bornTime = age;
                mAgeView.setText(age);
            }
            checkToShowPregnantInfo(true);
        }
    }
    
    final void scrollToBottom(){
        // ScrollToBottomRunnable runs 500 ms later on the calling thread's Looper.
        new Handler().postDelayed(new ScrollToBottomRunnable(this), 500);
    }

    /**
     * Each of these lifecycle overrides reports the simple class name to the tracing library
     * before calling super.
     */
    @Override
    public void onPostCreate(Bundle bundle) {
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
