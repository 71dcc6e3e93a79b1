/*
 * Screen for creating or editing an appointment registration with a doctor: the user enters a
 * disease description, images, a time slot and a phone number, then submits. Whether addRegDetail
 * arrived in the launch extras decides the mode. With it, the form is prefilled, the step
 * indicator is hidden and submit sends an update, possibly to a read-only form. Without it, the
 * steps are shown and submit creates a new registration. On creation it always requests
 * registration info for docId, and tapping the time field either repeats that request or, once
 * mTimeslots is known, opens a slot picker.
 */
package me.garsavio.askdoc.DoctorService.AddReg;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.askdoc.R;
import me.garsavio.askdoc.DoctorService.AskDoctor.UploadImageGridViewFragment;
import me.garsavio.askdoc.DoctorService.PhoneService.AddRegOperation;
import me.garsavio.askdoc.DoctorService.StepsFragment;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.cyutil.garsavio.AccountUtils;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.data.askdoctor.AddRegTimeslot;

@ContentView(idStr = "activity_add_reg_edit_info")
@LoginRequired
@NBSInstrumented
public class AddRegEditInfoActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

    @ViewBinding(idStr = "add_reg_layout_root")
    protected ScrollView mRootLayout;

    @ViewBinding(idStr = "add_reg_et_disease_detail")
    protected EditText diseaseDetailView;

    @ViewBinding(idStr = "add_reg_et_fragment_upload_image")
    protected UploadImageGridViewFragment mUploadImageFragment;

    @ViewBinding(idStr = "add_reg_tv_time")
    protected TextView timeView;

    @ViewBinding(idStr = "add_reg_et_cellphone")
    protected EditText cellphoneView;

    @ViewBinding(idStr = "add_reg_tv_submit")
    protected TextView submitView;

    @ViewBinding(idStr = "desc")
    protected TextView mDescView;

    /**
     * Non-null only when an existing registration is being edited; it is the single switch between
     * edit and create mode in both onContinueCreate and onSubmiteClicked.
     */
    @IntentArgs(key = "add_reg_detail")
    protected AddRegDetail addRegDetail;
    @IntentArgs(key = "f4")
    protected String docId;
    @IntentArgs(key = "f5")
    protected String docName;
    /**
     * Stays -1 when the "g9" extra is absent; only exactly 0 selects the free-submit label.
     */
    @IntentArgs(key = "g9")
    protected int price = -1;

    /**
     * Null means the slots are not yet known in this activity, so onTimeViewClicked requests
     * registration info instead of opening the picker. Edit mode fills it from addRegDetail.
     */
    protected ArrayList<AddRegTimeslot> mTimeslots = null;
    /**
     * Date and slot codes sent with both create and update requests; in edit mode they start from
     * the detail's userTmpTime and userTmpSlot.
     */
    String mDate;
    String mSlot;

    private StepsFragment stepsFragment;

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);
        setTitle(getString(R.string.add_reg_title, this.docName));
        mUploadImageFragment.setShowTips(true);
        mUploadImageFragment.setTips(getString(R.string.add_reg_upload_image_tips));
        getCYSupportActionBar().showNaviBtn(true);
        getCYSupportActionBar().setNaviBtnWithBackground(
                R.drawable.button_bkg_action_bar_right_800, getString(R.string.add_reg_notice),
                new RegisterHelpClickListener(this));

        stepsFragment = (StepsFragment) getSupportFragmentManager().findFragmentById(R.id.add_reg_fragment_step);
        // The bound phone prefills the field first; in edit mode it is then overwritten by the
        // registration's own cellphone.
        String phone = UserAccount.getUser(getApplicationContext()).getBindPhone();
        if (!TextUtils.isEmpty(phone)) {
            cellphoneView.setText(phone);
        }
        // 修改订单页面，装配数据
        if (addRegDetail != null) {
            stepsFragment.getView().setVisibility(View.GONE);
            diseaseDetailView.setText(addRegDetail.content);
            mTimeslots = addRegDetail.mAddRegTimeslots;
            mDate = addRegDetail.userTmpTime;
            mSlot = addRegDetail.userTmpSlot;
            // Builds the time label from the date, then a space and the slot description when a
            // slot exists: date D with slot S shows "D " followed by getSlotDesc(S). mDate goes
            // into the StringBuilder constructor, so it must be non-null here.
            StringBuilder sb = new StringBuilder(mDate);
            if (!TextUtils.isEmpty(mSlot)) {
                sb.append(" ");
                sb.append(AddRegTimeslot.Timeslot.getSlotDesc(mSlot));
            }
            timeView.setText(sb.toString());
            cellphoneView.setText(addRegDetail.cellphone);
            // Images are passed to the upload grid only when the stored list is non-empty.
            if (addRegDetail.imageList != null && addRegDetail.imageList.size() > 0) {
                mUploadImageFragment.setImagePathList(addRegDetail.imageList, false);
            }
            submitView.setText(R.string.add_reg_edit_update);
            // Status "r" or "a", or an expired registration, locks the form. The fields are
            // disabled, submit is hidden and the image grid becomes display-only; the grid is
            // hidden altogether when there are no images.
            if ("r".equals(addRegDetail.status) || "a".equals(addRegDetail.status) || addRegDetail.isExpired) {
                diseaseDetailView.setEnabled(false);
                timeView.setEnabled(false);
                cellphoneView.setEnabled(false);
                submitView.setVisibility(View.GONE);
                mUploadImageFragment.onlyShow();
                if (addRegDetail.imageList == null || addRegDetail.imageList.isEmpty()) {
                    mUploadImageFragment.getView().setVisibility(View.GONE);
                }
            }
        } else {
            stepsFragment.getView().setVisibility(View.VISIBLE);
            if (price == 0) {
                submitView.setText(R.string.add_reg_edit_free_submit);
            } else {
                submitView.setText(R.string.add_reg_edit_submit);
            }
            // Passes step index 0 and the add_reg_steps labels to the steps fragment.
            stepsFragment.setStep(0, -1, getResources().getStringArray(R.array.add_reg_steps));
        }
        // Runs in both modes, after the form is set up; false makes it a blocking request that
        // shows the submitting text while it runs.
        requestAddRegInfo(false);

    }

    /**
     * The flag chooses the send mode and is also handed to AddRegInfoCallback. True sends a plain
     * operation; false sends a blocking one with a progress message tied to this activity.
     */
    private void requestAddRegInfo(final boolean needOpenDialog) {
        AddRegOperation operation = new AddRegOperation(docId, new AddRegInfoCallback(this, needOpenDialog));
        if (needOpenDialog) {
            getScheduler().sendOperation(operation);
        } else {
            getScheduler().sendBlockOperation(this, operation, this.getString(R.string.submitting));
        }
    }

    @ClickResponder(idStr = "add_reg_tv_time")
    protected void onTimeViewClicked(View view){
        // Without slots, a tap only re-requests registration info with needOpenDialog true. With
        // slots, it opens the picker, and the chosen slot goes to TimeSelectListener.
        if (mTimeslots == null) {
            requestAddRegInfo(true);
        } else {
            AddRegTimeSelectDialog dialog = AddRegTimeSelectDialog.newInstance(mTimeslots);
            dialog.setCancelable(true);
            dialog.setOnSelectedCallback(new TimeSelectListener(AddRegEditInfoActivity.this));
            dialog.show(getSupportFragmentManager(), "addreg_timeselect_dialog");
        }
    }

    @ClickResponder(idStr = "add_reg_tv_submit")
    protected void onSubmiteClicked(View view){
        // Checks run in order and only the first failing one shows a toast: an empty description,
        // then an empty time label, then a phone rejected by AccountUtils.isCellphoneValid. The
        // time check reads the label text, which edit mode fills from the stored date. Only when
        // all checks pass does addRegDetail choose between create and update.
        if (TextUtils.isEmpty(diseaseDetailView.getText().toString())) {
            this.showToast(R.string.add_reg_disease_detail_empty);
        } else if (TextUtils.isEmpty(timeView.getText().toString())) {
            this.showToast(R.string.add_reg_time_empty);
        } else if (!AccountUtils.isCellphoneValid(cellphoneView.getText().toString())) {
            this.showToast(R.string.cellphone_err);
        } else if (addRegDetail == null) {
            createAddReg();
        } else {
            updateAddReg();
        }
    }

    /**
     * Sends the current form, together with mDate and mSlot, against the existing registration id;
     * image URLs come from the upload fragment's getRemoteUrlList.
     */
    protected void updateAddReg() {
        String diseaseDetail = diseaseDetailView.getText().toString();
        String cellphone = cellphoneView.getText().toString();
        UpdateAddRegRequest req = new UpdateAddRegRequest(addRegDetail.id, diseaseDetail, mUploadImageFragment.getRemoteUrlList(),
                mDate, mSlot, cellphone, new UpdateAddRegCallback(this, this));
        getScheduler().sendBlockOperation(this, req, this.getString(R.string.submitting));
    }

    /**
     * Creates a registration for docId, and the result goes to AddRegPayOrServiceCallback. The
     * argument order differs from UpdateAddRegRequest: here the image list comes before the
     * description.
     */
    protected void createAddReg() {
        String diseaseDetail = diseaseDetailView.getText().toString();
        String cellphone = cellphoneView.getText().toString();
        AddRegPayOrServiceCallback callback = new AddRegPayOrServiceCallback(this, this);
        CreateAddRegRequest request = new CreateAddRegRequest(docId, mUploadImageFragment.getRemoteUrlList(), diseaseDetail,
                mDate, mSlot, cellphone, callback);
        getScheduler().sendBlockOperation(this, request, this.getString(R.string.submitting));
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        // Each lifecycle override reports the event to the tracing agent under the class's simple
        // name before calling super.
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
        // Start and stop are reported to the tracing agent's application state monitor before
        // super runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
