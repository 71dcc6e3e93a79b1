/*
 * Screen for creating a health archive or completing an existing one. An empty ehrId selects
 * create mode; otherwise the stored detail is loaded and shown in the form. onContinueCreate sets
 * up the views, then the three models and their listeners. refreshUI fills the form from a fetched
 * EhrDetail, and onCreateOrUpdateEhr handles the outcome of a save. Submitting checks login,
 * validates the form, copies the fields into the shared mEhrDetail and sends it through the create
 * or update model. A successful save updates the local profile record and finishes with RESULT_OK.
 */
package me.garsavio.ehr;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.fragment.GarsavioLoadingFragment;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.ehr.model.CreateEhrModel;
import me.garsavio.ehr.model.EhrDetail;
import me.garsavio.ehr.model.GetEhrDetailModel;
import me.garsavio.ehr.model.SubmitResultDetail;
import me.garsavio.ehr.model.UpdateEhrModel;
import me.garsavio.ehr.profile.ProfileManager;
import me.garsavio.ehr.profile.ProfileRecord;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.DataModel;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.data.PatientProfileInfo;
import me.garsavio.model.utils.EventLogger;
import me.garsavio.ehr.db.EhrDatabase;
import me.garsavio.widget.dialog.date.DateScrollerDialog;

@ContentView(idStr = "activity_ehr_create_archives")
@NBSInstrumented
public class EhrCreateArchivesActivity extends CYSupportNetworkActivity
        implements GarsavioLoadingFragment.RetryCallback,
        TraceFieldInterface {

    /**
     * Filled from the extra "f4". It is copied into mEhrDetail on submit and passed on under the
     * same key after a successful save.
     */
    @IntentArgs(key = "f4")
    public String doctorId;

    /**
     * An empty or null value means create mode (see isCreateEhr). Otherwise the value must parse
     * as an int for syncEhrArchives.
     */
    @IntentArgs(key = "uid")
    public String ehrId;

    @ViewBinding(idStr = "ehr_archives_name_edit")
    public TextView relationView;

    @ViewBinding(idStr = "ehr_archives_realname_edit")
    public EditText realnameEditView;

    @ViewBinding(idStr = "ehr_archives_gender_male")
    public RadioButton maleButton;

    @ViewBinding(idStr = "ehr_archives_gender_female")
    public RadioButton femaleButton;

    @ViewBinding(idStr = "ehr_archives_birthday_edit")
    public TextView birthdayEditView;

    @ViewBinding(idStr = "ehr_archives_telephone_edit")
    public EditText telephoneEditView;

    @ViewBinding(idStr = "ehr_archives_submit")
    public Button submitButton;

    @IntentArgs(key = "vertical_type")
    public String verticalType;

    /**
     * The false initializer is the fallback parseExtrasInternal keeps when the extra is absent.
     */
    @IntentArgs(key = "has_no_archives")
    public boolean hasNoArchives = false;

    @IntentArgs(key = "ARG_PROFILE_HAS_SELF")
    public boolean hasProfileSelf;

    /**
     * Set when the activity object is constructed. It is passed to the date dialog as its starting
     * time.
     */
    long mLastSelectedTime = System.currentTimeMillis();

    /**
     * The models are built once in initData. The create and update models start with null
     * arguments and receive the detail just before loadData in onSubmitClicked.
     */
    private CreateEhrModel mCreateEhrModel;
    /**
     * Shared state. refreshUI replaces it with the fetched detail, setEhrDetail overwrites its
     * fields on submit, and syncEhrArchives reads it after a successful save.
     */
    private EhrDetail mEhrDetail;
    private GetEhrDetailModel mGetEhrDetailModel;
    /**
     * Options for the relation picker, built in initData.
     */
    List<String> mRelationList;
    private UpdateEhrModel mUpdateEhrModel;

    /**
     * Order matters: loadData uses mGetEhrDetailModel, which initData creates, so loading must
     * come after initData.
     */
    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        initView();
        initData();

        if (!isCreateEhr()) {
            loadData();
        }
    }

    private boolean isCreateEhr() {
        return TextUtils.isEmpty(this.ehrId);
    }

    private void initView() {

        // In create mode with hasNoArchives, the relation is fixed and the picker icon removed.
        // Otherwise the relation stays editable.
        if (isCreateEhr()) {
            setTitle(AppResources.EHRStrings.ehr_archives_title_create);
            this.submitButton.setText(AppResources.EHRStrings.ehr_archives_submit_create);

            if (this.hasNoArchives) {
                //无档案情况下，默认是本人，且不可更改
                relationView.setText(AppResources.EHRStrings.ehr_archives_create_default_name);
                relationView.setEnabled(false);
                //删除图标
                relationView.setCompoundDrawables(null, null, null, null);
            } else {
                relationView.setEnabled(true);
            }
        } else {
            setTitle(AppResources.EHRStrings.ehr_archives_title_perfect);
            this.submitButton.setText(AppResources.EHRStrings.ehr_archives_submit_perfect);
        }
        // Edit mode keeps the loading fragment visible, with this activity as its retry callback,
        // until refreshUI hides it or shows an error.
        if (!isCreateEhr()) {
            getLoadingFragment().setCallback(this);
            getLoadingFragment().show();
        } else {
            getLoadingFragment().hide();
        }
    }

    private void initData() {

        // The relation choices depend on hasProfileSelf.
        this.mRelationList = PatientProfileInfo.getRelationList(this.hasProfileSelf);
        this.mEhrDetail = new EhrDetail();
        // In create mode this is built with a null or empty id, but its loadData is never called
        // then.
        this.mGetEhrDetailModel = new GetEhrDetailModel(this.ehrId);
        this.mGetEhrDetailModel
                .setOnModelStatusChangedListener(new EhrDetailListener(this));
        this.mCreateEhrModel = new CreateEhrModel(null);
        this.mCreateEhrModel
                .setOnModelStatusChangedListener(new EhrSaveListener(this));
        this.mUpdateEhrModel = new UpdateEhrModel(null, null);
        this.mUpdateEhrModel
                .setOnModelStatusChangedListener(new EhrUpdateListener(this));
    }

    /**
     * Only statuses 3 and 5 are handled. Status 3 reads the SubmitResultDetail and branches on its
     * success flag. Status 5 takes the failure path with no detail. Any other status does nothing,
     * so the progress dialog stays up.
     */
    final void onCreateOrUpdateEhr(DataModel model, int status, Exception exception) {
        if (status == 3) {
            dismissProgressDialog();
            SubmitResultDetail detail = (SubmitResultDetail) model.getData();
            if (detail.success) {
                // The mode picks which event name is logged, e.g. an empty ehrId logs the
                // add-files event.
                boolean isCreateEhr = isCreateEhr();
                EventLogger eventLogger = EventLogger.getInstance(this);
                if (isCreateEhr) {
                    eventLogger.addEvent("PerDocAddFilesDoneClick");
                } else {
                    eventLogger.addEvent("PerDocChooseFilesDoneClick");
                }
                // The local record is synced before finishing, so local data matches what was just
                // saved.
                syncEhrArchives();
                //通知解除聊天限制
                NV.o(this, "me.garsavio.GarsavioIntent.ACTION_UNLIMIT_CHAT", "f4", this.doctorId);
                // RESULT_OK tells the caller the archive was saved.
                setResult(RESULT_OK);
                finish();
            } else {
                onCreateOrUpdateEhrFailed(detail, isCreateEhr());
            }
        } else if (status == 5) {
            onCreateOrUpdateEhrFailed(null, isCreateEhr());
        }
    }

    /**
     * Runs only in edit mode, so create mode stores nothing locally here. ehrId must be numeric,
     * or Integer.parseInt throws NumberFormatException. If ProfileManager has no record for the
     * id, nothing is written.
     */
    private void syncEhrArchives() {
        if (!TextUtils.isEmpty(this.ehrId)) {
            //同步更新本地的档案
            ProfileRecord record = ProfileManager.getInstance().getProfileRecordById(Integer.parseInt(this.ehrId));
            if (record != null) {
                //只是修改了relation、realname、gender、birth和cellphone所以只更新这几项
                record.name = this.mEhrDetail.relation;
                record.realname = this.mEhrDetail.realname;
                // Only "m" maps to 1. Anything else, including "f" or null, maps to 0.
                record.gender = "m".equals(this.mEhrDetail.gender) ? 1 : 0;
                record.setBirth(this.mEhrDetail.birth);
                record.cellphone = this.mEhrDetail.cellphone;
                //存储在本地
                EhrDatabase.updateOrInsert(record, Integer.parseInt(this.ehrId));
            }
        }
    }

    /**
     * detail is null for status 5. A non-empty server message is shown as is; otherwise the toast
     * is chosen by mode, e.g. update mode shows ehr_archives_update_failed.
     */
    private void onCreateOrUpdateEhrFailed(SubmitResultDetail detail, boolean isCreate) {
        dismissProgressDialog();
        if (detail != null && !TextUtils.isEmpty(detail.errorMsg)) {
            showToast(detail.errorMsg);
            return;
        }
        showToast(isCreate ? AppResources.EHRStrings.ehr_archives_create_failed : AppResources.EHRStrings.ehr_archives_update_failed);
    }

    private void loadData() {
        this.mGetEhrDetailModel.loadData();
    }

    /**
     * A null detail switches the loading fragment to its error state, and retrying calls loadData
     * again. A non-null detail replaces mEhrDetail, and each field is written only when its value
     * is non-empty, so blank values leave the layout's defaults.
     */
    final void refreshUI(EhrDetail updatedEhrDetail) {
        if (updatedEhrDetail == null) {
            getLoadingFragment().showError();
        } else {
            this.mEhrDetail = updatedEhrDetail;
            if (!TextUtils.isEmpty(this.mEhrDetail.relation)) {
                this.relationView.setText(this.mEhrDetail.relation);
                //本人的档案，relation无法改变
                if (TextUtils.equals("\u81ea\u5df1", this.relationView.getText().toString())) {
                    this.relationView.setEnabled(false);
                    //删除图标
                    this.relationView.setCompoundDrawables(null, null, null, null);
                } else {
                    this.relationView.setEnabled(true);
                }
            }

            if (!TextUtils.isEmpty(this.mEhrDetail.realname)) {
                this.realnameEditView.setText(this.mEhrDetail.realname);
            }

            // "f" checks the female button, and any other non-empty value checks male, e.g. "x"
            // gives male.
            if (!TextUtils.isEmpty(this.mEhrDetail.gender)) {
                if ("f".equals(this.mEhrDetail.gender)) {
                    this.femaleButton.setChecked(true);
                } else {
                    this.maleButton.setChecked(true);
                }
            }

            if (!TextUtils.isEmpty(this.mEhrDetail.birth)) {
                this.birthdayEditView.setText(this.mEhrDetail.birth);
            }

            if (!TextUtils.isEmpty(this.mEhrDetail.cellphone)) {
                this.telephoneEditView.setText(this.mEhrDetail.cellphone);
            }
            // The loading fragment is hidden only on this success path.
            getLoadingFragment().hide();
        }
    }

    @Override
    public void onRetryClicked() {
        loadData();
    }

    @ClickResponder(idStr = "ehr_archives_birthday_edit")
    public void onBirthdayClicked(View view) {
        showSelectBirthdayDialog();
    }

    private void showSelectBirthdayDialog() {
        DateScrollerDialog.showDateDialog(getSupportFragmentManager(), this.mLastSelectedTime, new EhrBirthdayDateListener(this));
    }

    @ClickResponder(idStr = "ehr_archives_name_edit")
    protected void showRelationSelectView(View view) {
        AppUtils.hideSoftInput(this);
        OptionsPickerView.Builder builder = new OptionsPickerView.Builder(this, new EhrRelationPickerListener(this));
        builder.decorView = (ViewGroup) getWindow().getDecorView();
        OptionsPickerView pickview = builder.build();
        // The picker lists mRelationList, and the chosen item goes to EhrRelationPickerListener.
        pickview.setPicker(this.mRelationList);
        pickview.show();
    }

    @ClickResponder(idStr = "ehr_archives_submit")
    public void onSubmitClicked(View view) {
        // When no user is logged in, nothing is validated or sent and the form keeps its contents.
        // NV.or is called with 21 and the login action instead.
        boolean isLogin = UserAccount.getUser(getApplicationContext()).isLoggedIn();
        if (!isLogin) {
            NV.or(this, 21, "me.garsavio.GarsavioIntent.ACTION_LOGIN");
        } else if (isCanSubmit()) {
            // The form is copied into mEhrDetail before either model runs, so the model sends the
            // current input. syncEhrArchives later reads the same object.
            setEhrDetail();
            showProgressDialog();
            if (isCreateEhr()) {
                this.mCreateEhrModel.setEhrDetail(this.mEhrDetail);
                this.mCreateEhrModel.loadData();
            } else {
                this.mUpdateEhrModel.setEhrDetail(this.mEhrDetail, this.ehrId);
                this.mUpdateEhrModel.loadData();
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure: relation present, relation legal, real
     * name, gender chosen, birthday set, then telephone. The telephone validator's result is the
     * final answer. Example: a relation of "  " trims to empty and shows please_input_relation. A
     * failing real-name check returns false without a toast from this method.
     */
    private boolean isCanSubmit() {
        String relation = this.relationView.getText().toString().trim();
        if (TextUtils.isEmpty(relation)) {
            showToast(getString(AppResources.EHRStrings.please_input_relation));
            return false;
        } else if (!PatientProfileInfo.isRelationLegal(relation)) {
            showToast(getString(AppResources.EHRStrings.relation_error));
            return false;
        } else if (EHRArchivesValidator.isRealNameOk(getApplicationContext(), this.realnameEditView.getText().toString())) {
            if (!this.femaleButton.isChecked() && !this.maleButton.isChecked()) {
                showToast(AppResources.EHRStrings.ehr_archives_gender_empty);
                return false;
            }
            String birthday = this.birthdayEditView.getText().toString();
            // A birthday that was never picked still shows the hint text, so the hint counts as
            // empty.
            if (!TextUtils.isEmpty(birthday)
                    && !getString(AppResources.EHRStrings.ehr_archives_birthday_hint).equals(birthday)) {
                return EHRArchivesValidator.isTelephoneOk(getApplicationContext(), this.telephoneEditView.getText().toString());
            } else {
                showToast(AppResources.EHRStrings.ehr_archives_birth_empty);
                return false;
            }
        } else {
            return false;
        }
    }

    private void setEhrDetail() {
        this.mEhrDetail.doctorId = this.doctorId;
        this.mEhrDetail.verticalType = this.verticalType;
        this.mEhrDetail.realname = this.realnameEditView.getText().toString();
        this.mEhrDetail.relation = this.relationView.getText().toString();
        // Female checked gives "f", anything else gives "m". isCanSubmit has already ensured that
        // one button is checked.
        this.mEhrDetail.gender = this.femaleButton.isChecked() ? "f" : "m";
        this.mEhrDetail.birth = this.birthdayEditView.getText().toString();
        this.mEhrDetail.cellphone = this.telephoneEditView.getText().toString();
    }

    /**
     * Each lifecycle override reports the activity's simple class name to the tracing engine
     * before calling super.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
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
