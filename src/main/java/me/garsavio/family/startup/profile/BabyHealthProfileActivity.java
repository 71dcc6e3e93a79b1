/*
 * Edits a baby's health profile and posts it to "/ehr/personal_record/create/". onContinueCreate
 * makes an empty BabyProfileInfo that collects the edits. The field is package-visible, next to
 * the listener classes that are built with this activity. Each row handler clears the name field's
 * focus and then opens a photo, date or gender chooser. updateProfileInfo checks the shown values,
 * copies in the typed name and sends the edited pairs behind a fixed vertical-type and doctor-id
 * header. onBackPressed reads the same object to decide whether leaving needs confirmation.
 */
package me.garsavio.family.startup.profile;

import android.app.DatePickerDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.dialog.ChoosePhotoDialogFragment;
import me.garsavio.base.image.WebImageView;
import me.garsavio.common.util.ImageUploader;
import me.garsavio.family.AppResourceIds;
import me.garsavio.family.dialog.FamilyDoctorChoiceDialogFragment;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7network.HttpMethod;
import me.garsavio.model.network.weboperations.GenericJsonOperation;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

/**
 * Health profile of the baby a baby-doctor service is for: photo, name, gender and birthday. Only
 * the fields the user changed are posted, together with the service's doctor.
 */
@LoginRequired
@NBSInstrumented
@ContentView(idStr = "activity_baby_health_profile")
public class BabyHealthProfileActivity extends CYSupportNetworkActivity implements TraceFieldInterface {
    /**
     * Fragment tag under which the gender chooser is shown.
     */
    private static final String DIALOG_CHOOSE = "BabyHealthProfileActivity.Dialog_choose";

    @ViewBinding(idStr = "baby_health_profile_iv_avatar")
    WebImageView mAvatarView;
    @ViewBinding(idStr = "baby_health_profile_et_name")
    EditText mNameView;
    @ViewBinding(idStr = "baby_health_profile_tv_gender")
    TextView mGenderView;
    @ViewBinding(idStr = "baby_health_profile_tv_age")
    TextView mAgeView;

    /**
     * Filled from the "f4" extra by the processor's parseExtrasInternal. When it is null,
     * updateProfileInfo sends an empty string as doctor_id.
     */
    @IntentArgs(key = "f4")
    protected String mDoctorId;

    /**
     * Created in onContinueCreate. onBackPressed treats null the same as no edits.
     */
    BabyProfileInfo mEditProfileInfo;

    /**
     * Set by the tracing agent through _nbs_setTrace.
     */
    public NBSTraceUnit _nbs_trace;

    /**
     * The baby's fields edited on this screen; null means "not changed".
     */
    public final class BabyProfileInfo {
        public String image;
        public String name;
        public String sex;
        public String bornTime;

        /**
         * Key, value, key, value ... of the edited fields; empty when nothing was edited.
         */
        public final String[] getPostData() {
            // Pairs are always added in the order image, name, sex, born_time, skipping unset
            // ones. For example, with only name "N" and sex "m" set, the result is {"name", "N",
            // "sex", "m"}.
            ArrayList<String> info = new ArrayList<String>();
            // TextUtils.isEmpty is true for both null and "", so a field set to an empty string
            // also counts as unedited.
            if (!TextUtils.isEmpty(image)) {
                info.add("image");
                info.add(image);
            }
            if (!TextUtils.isEmpty(name)) {
                info.add("name");
                info.add(name);
            }
            if (!TextUtils.isEmpty(sex)) {
                info.add("sex");
                info.add(sex);
            }
            if (!TextUtils.isEmpty(bornTime)) {
                info.add("born_time");
                info.add(bornTime);
            }
            return info.toArray(new String[]{});
        }
    }

    /**
     * Server reply to the save; an empty message means it was saved.
     */
    public static class SubmitRequestResult extends HealthProfileActivity.SubmitRequestResult {
        public SubmitRequestResult() {
        }
    }

    @Override
    public void _nbs_setTrace(NBSTraceUnit traceUnit) {
        _nbs_trace = traceUnit;
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle("宝宝健康档案");
        // The action bar's right-hand button submits through BabyUpdateClickListener.
        getCYSupportActionBar().setNaviBtn("提交", new BabyUpdateClickListener(this));
        // The focus listener goes on the name field; the row click handlers clear that focus.
        mNameView.setOnFocusChangeListener(new BabyFocusChangeListener(this));
        // The edit object starts empty on each creation, so edits from before a recreation are not
        // kept here.
        mEditProfileInfo = new BabyProfileInfo();
    }

    /**
     * The name must be given and gender and birthday chosen; then the edits are posted, or the
     * screen just closes when nothing was changed.
     */
    final void updateProfileInfo() {
        // Trimmed, so a name made only of spaces is rejected like an empty one.
        String name = mNameView.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast(AppResourceIds.StringRes2.health_profile_name_empty);
            return;
        }
        // Gender and birthday are checked against the text on screen, not against the edit object.
        if (TextUtils.isEmpty(mGenderView.getText().toString())) {
            showToast("请填写宝宝的性别");
            return;
        }
        if (TextUtils.isEmpty(mAgeView.getText().toString())) {
            showToast("请填写宝宝的生日");
            return;
        }
        mEditProfileInfo.name = name;
        String[] edited = mEditProfileInfo.getPostData();
        // Four slots hold the fixed pairs and the rest take the edited pairs. For example, edits
        // with name and sex give edited length 4 and params length 8: vertical_type, baby,
        // doctor_id, id, name, N, sex, m.
        String[] params = new String[edited.length + 4];
        params[0] = "vertical_type";
        params[1] = "baby";
        params[2] = "doctor_id";
        params[3] = mDoctorId == null ? "" : mDoctorId;
        System.arraycopy(edited, 0, params, 4, edited.length);
        // Sent as a blocking operation tied to this activity. The reply is parsed into
        // SubmitRequestResult and handed to BabySubmitCallback.
        getScheduler().sendBlockOperation(this, new GenericJsonOperation("/ehr/personal_record/create/",
                SubmitRequestResult.class, params, HttpMethod.POST, new BabySubmitCallback(this)));
    }

    @Override
    public void onBackPressed() {
        // Any edited field with a value asks for confirmation first, and BabyExitDialogListener
        // handles the two buttons. With nothing edited, the screen closes at once.
        if (mEditProfileInfo != null && mEditProfileInfo.getPostData().length > 0) {
            CYAlertDialogFragment dialog = new CYAlertDialogFragment();
            dialog.setTitle("确认");
            dialog.setMessage("您有未提交的修改，确认返回？");
            dialog.setButtons("确定", "取消");
            dialog.setOnButtonClickListener(new BabyExitDialogListener(this));
            showDialog(dialog, "");
        } else {
            super.onBackPressed();
        }
    }

    @ClickResponder(idStr = "parent_layout")
    protected void onParentLayoutClick(View view) {
        // A tap on the background only takes focus away from the name field, which fires its focus
        // listener.
        mNameView.clearFocus();
    }

    @ClickResponder(idStr = "baby_health_profile_iv_avatar")
    protected void onAvatarLayoutClick(View view) {
        mNameView.clearFocus();
        ChoosePhotoDialogFragment dialog = ChoosePhotoDialogFragment.getNewInstance();
        dialog.setPhotoCompletedCallback(new BabyPhotoChooseCallback(this));
        dialog.setNeedCrop(true, 1, 1);
        dialog.setTitle("更改头像");
        dialog.setDismissOnItemClick(false);
        showDialog(dialog, "upload_icon");
    }

    @ClickResponder(idStr = "baby_health_profile_layout_age")
    protected void onAgeLayoutClick(View view) {
        mNameView.clearFocus();
        // Calendar.getInstance starts at now, so that is the picker's start whenever parsing
        // fails.
        Calendar date = Calendar.getInstance();
        try {
            // Shown text in yyyy-MM-dd form sets the start date. Any other text, including an
            // empty one, throws ParseException and leaves today.
            date.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(mAgeView.getText().toString()));
        } catch (ParseException e) {
            // No birthday yet: the picker starts at today.
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new BabyBirthdayDateListener(this),
                date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DATE));
        // The latest date that can be picked is now, so a future birthday can't be chosen.
        datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
        datePickerDialog.show();
    }

    @ClickResponder(idStr = "baby_health_profile_layout_gender")
    protected void onGenderLayoutClick(View view) {
        mNameView.clearFocus();
        FamilyDoctorChoiceDialogFragment genderDialog = new FamilyDoctorChoiceDialogFragment();
        // Male is added before female, and BabyGenderDialogListener receives the choice.
        genderDialog.addButton(AppResourceIds.DrawableRes2.icon_male, getString(AppResourceIds.StringRes2.male));
        genderDialog.addButton(AppResourceIds.DrawableRes2.icon_female, getString(AppResourceIds.StringRes2.female));
        genderDialog.setTitle("宝宝的性别？");
        genderDialog.setOnButtonClickListener(new BabyGenderDialogListener(this));
        showDialog(genderDialog, DIALOG_CHOOSE);
    }

    final void uploadAndModifyPhoto(Uri uri) {
        // The progress dialog goes up before the upload starts. The callback gets the local uri as
        // well as the activity.
        showProgressDialog(getString(AppResourceIds.StringRes2.uploading_hint));
        ImageUploader.uploadOneSimple(this, uri.toString(), new BabyAvatarUploadCallback(this, uri));
    }

    final void uploadImageFail() {
        // new Handler() binds to the calling thread's looper, so this must be called on a thread
        // that has one. UploadFailedRunnable runs 300 ms later.
        new Handler().postDelayed(new UploadFailedRunnable(this), 300);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle hook below reports to the tracing agent first and then calls the
        // superclass.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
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
