/*
 * Lets a user rate an appointment's doctor and clinic. It loads the doctor and clinic details and
 * the tag choices for one appointment id, then offers three levels (bad, good, best) for each
 * side. Picking a level swaps in that level's tags as rows of toggle check boxes sized to the
 * screen width. The loaded ClinicAssessDetail and the two checked-tag lists are state shared by
 * the radio listener and submission. Submission requires a level on both sides, and a remark of at
 * least six characters for any bad level.
 */
package me.garsavio.family.offlineclinic;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.family.AppResourceIds;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.weboperations.GenericJsonOperation;
import me.garsavio.widget.dialog.CYAlertDialogFragment;

@ContentView(idStr = "activity_clinic_assess")
@NBSInstrumented
public class ClinicAssessActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

    /**
     * Read from the "z0" launch extra; it is appended to the load URL and sent back as
     * appointment_id.
     */
    @IntentArgs(key = "z0")
    protected String mAppointmentId;

    @ViewBinding(idStr = "clinic_assess_tv_clinic_name")
    protected TextView mClinicNameView;
    @ViewBinding(idStr = "clinic_assess_iv_doc_avatar")
    protected RoundedImageView mDocAvatarView;
    @ViewBinding(idStr = "clinic_assess_tv_doc_name")
    protected TextView mDocNameView;
    @ViewBinding(idStr = "clinic_assess_tv_doc_title")
    protected TextView mDocTitleView;
    @ViewBinding(idStr = "clinic_assess_tv_doc_detail")
    protected TextView mDocClinicView;
    @ViewBinding(idStr = "doctor_assess_rbtn_bad")
    protected RadioButton mDocBadRadioButton;
    @ViewBinding(idStr = "doctor_assess_rbtn_good")
    protected RadioButton mDocGoodRadioButton;
    @ViewBinding(idStr = "doctor_assess_rbtn_better")
    protected RadioButton mDocBetterRadioButton;
    @ViewBinding(idStr = "clinic_assess_rbtn_bad")
    protected RadioButton mClinicBadRadioButton;
    @ViewBinding(idStr = "clinic_assess_rbtn_good")
    protected RadioButton mClinicGoodRadioButton;
    @ViewBinding(idStr = "clinic_assess_rbtn_better")
    protected RadioButton mClinicBetterRadioButton;
    @ViewBinding(idStr = "doc_assess_layout_assess_detail")
    protected LinearLayout mDocAssessDetailLayout;
    @ViewBinding(idStr = "clinic_assess_layout_assess_detail")
    protected LinearLayout mClinicAssessDetailLayout;
    @ViewBinding(idStr = "doc_assess_edittext_content")
    protected EditText mDocAssessContentView;
    @ViewBinding(idStr = "clinic_assess_edittext_content")
    protected EditText mClinicAssessContentView;

    /**
     * Stays null until it is assigned from the load result. Until then the radio listener ignores
     * level changes, and renderDoctorView needs it set.
     */
    ClinicAssessDetail mAssessDetail;

    /**
     * Tags the user has checked for the doctor and the clinic. Each list is cleared when its level
     * changes and is sent as it stands on submit.
     */
    ArrayList<String> mCheckedDocTagList = new ArrayList<String>();
    ArrayList<String> mCheckedClinicTagList = new ArrayList<String>();

    @Override
    protected void onContinueCreate(Bundle savedInstanceState) {
        super.onContinueCreate(savedInstanceState);

        setTitle(AppResourceIds.StringRes2.assess_doctor);

        // The request goes out before the radio listeners are attached. A level checked before the
        // result arrives shows no tags, because the listener needs mAssessDetail.
        loadData();

        // One listener serves all six radio buttons and tells them apart by view id.
        AssessRadioListener radioListener = new AssessRadioListener();
        mDocBadRadioButton.setOnCheckedChangeListener(radioListener);
        mDocGoodRadioButton.setOnCheckedChangeListener(radioListener);
        mDocBetterRadioButton.setOnCheckedChangeListener(radioListener);
        mClinicBadRadioButton.setOnCheckedChangeListener(radioListener);
        mClinicGoodRadioButton.setOnCheckedChangeListener(radioListener);
        mClinicBetterRadioButton.setOnCheckedChangeListener(radioListener);

    }

    protected void loadData() {
        final String key = "loading";
        showDialog(AppResourceIds.StringRes2.loading, key);

        // The id is concatenated into the query unencoded, so id 123 gives
        // .../get_assess_items/?appointment_id=123.
        String url = "/personal_doctor/appointment_history/get_assess_items/?appointment_id=" + mAppointmentId;
        // The response is parsed into ClinicAssessDetail, and ClinicAssessNetworkCallback is given
        // this activity to handle the result.
        GenericJsonOperation op = new GenericJsonOperation(url, ClinicAssessDetail.class, new ClinicAssessNetworkCallback(this));
        op.sendOperation(getScheduler());
    }

    final void renderDoctorView() {
        // Must only run after mAssessDetail and its mAppointmentInfo are set, since both are
        // dereferenced without checks.
        mDocAvatarView.setImageURL(mAssessDetail.mAppointmentInfo.mAvatar, this);
        mDocNameView.setText(mAssessDetail.mAppointmentInfo.mDoctorName);
        mDocTitleView.setText(mAssessDetail.mAppointmentInfo.mDocTitle);
        mDocClinicView.setText(mAssessDetail.mAppointmentInfo.mClinic);
        mClinicNameView.setText(mAssessDetail.mAppointmentInfo.mClinicName);
    }

    /**
     * Request body for submission. Each field goes under its JSONDict key, levels as "bad", "good"
     * or "best" and tags as string lists.
     */
    public class ClinicAssessParam extends JSONableObject {

        @JSONDict(key = "appointment_id")
        public String appointmentId;

        @JSONDict(key = "clinic_remark")
        public String clinicRemark;

        @JSONDict(key = "doctor_remark")
        public String doctorRemark;

        @JSONDict(key = "clinic_level")
        public String clinicLevel;

        @JSONDict(key = "doctor_level")
        public String doctorLevel;

        @JSONDict(key = "clinic_static_remarks")
        public ArrayList<String> clinicTag;

        @JSONDict(key = "doctor_static_remarks")
        public ArrayList<String> docTag;
    }

    private void updateTagView(ArrayList<String> arrayList, String type) {
        // A null or empty tag list adds nothing, leaving the container as the radio listener left
        // it, already emptied.
        if (arrayList == null || arrayList.size() <= 0) return;

        // Tag padding is 5 dp and the gap between tags is twice that. The usable row width is the
        // screen width minus 15 dp on each side.
        int padding = AppUtils.dpToPx(this, 5);
        int margin = padding * 2;
        int left = AppUtils.dpToPx(this, 15);
        int right = AppUtils.dpToPx(this, 15);
        int totalWidth = getResources().getDisplayMetrics().widthPixels;
        int leftWidth = totalWidth - left - right;

        int i = 0;
        LinearLayout lastLayout = null;
        // Lays tags out left to right in horizontal rows, opening a new row whenever the next
        // tag's text no longer fits in the width left.
        while (i < arrayList.size()) {
            String text = arrayList.get(i);
            if (lastLayout == null) {
                lastLayout = new LinearLayout(this);
                lastLayout.setPadding(0, 0, 0, AppUtils.dpToPx(this, 10));
                // Each new row starts again with the full usable width.
                leftWidth = totalWidth - left - right;
            }

            CheckBox checkBox = new CheckBox(this);
            checkBox.setPadding(padding, padding, padding, padding);
            checkBox.setText(text);
            checkBox.setButtonDrawable(new ColorDrawable(Color.TRANSPARENT));
            checkBox.setTextColor(getResources().getColorStateList(AppResourceIds.ColorRes2.checkbox_assess_problem_text_color));
            checkBox.setBackgroundResource(AppResourceIds.DrawableRes2.checkbox_assess_problem_bg);
            checkBox.setOnCheckedChangeListener(new ClinicTagCheckListener(this, type, checkBox));

            float textWidth = checkBox.getPaint().measureText(text);
            // If the tag does not fit, i is not advanced, so the same tag is retried on a new row.
            // A tag wider than a whole empty row is placed alone on that row.
            if (leftWidth > textWidth + margin || lastLayout.getChildCount() == 0) {
                // Each placed tag uses up its text width plus two margins. Example: if dpToPx
                // gives 10 px for 5 dp and 30 px for 15 dp on a 1080 px screen, leftWidth starts
                // at 1020. A 100 px tag passes 1020 > 120 and leaves 1020 - 140 = 880, which is
                // above the 20 px margin, so the tag gets a 20 px right margin.
                leftWidth -= textWidth + margin + margin;
                LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // A tag that leaves 20 px or less of the row gets no right margin.
                if (leftWidth > margin) {
                    param.setMargins(0, 0, margin, 0);
                }
                checkBox.setLayoutParams(param);

                lastLayout.addView(checkBox);

                i++;
            } else {
                // A full row goes to the doctor or the clinic container by type. lastLayout is
                // then cleared so the next pass starts a new row.
                if (type.equals("doctor")) {
                    mDocAssessDetailLayout.addView(lastLayout);
                    lastLayout = null;
                } else if (type.equals("clinic")) {
                    mClinicAssessDetailLayout.addView(lastLayout);
                    lastLayout = null;
                }
            }
        }
        // The last, partly filled row is still pending after the loop and must be added here, or
        // its tags would not show.
        if (lastLayout != null) {
            if (type.equals("doctor")) {
                mDocAssessDetailLayout.addView(lastLayout);
            } else if (type.equals("clinic")) {
                mClinicAssessDetailLayout.addView(lastLayout);
            }
        }
    }

    @ClickResponder(idStr = "commit_clinic_clinic_button")
    protected void submitClinicAssess(View view) {
        // A bad doctor rating needs a remark of at least six characters. For example, "slow" (4
        // characters) gets the not-enough message, an empty box gets the empty message, and
        // submission stops.
        if (mDocBadRadioButton.isChecked()) {
            if (mDocAssessContentView.getText() == null || mDocAssessContentView.getText().length() < 6) {
                CYAlertDialogFragment dialog = new CYAlertDialogFragment().setTitle("提示").setButtons("确定").setCanCancel(true);
                if (TextUtils.isEmpty(mDocAssessContentView.getText())) {
                    dialog.setMessage(getString(AppResourceIds.StringRes2.problemcomment_alert_msg_empty));
                } else {
                    dialog.setMessage(getString(AppResourceIds.StringRes2.problemcomment_alert_msg_not_enough));
                }
                showDialog(dialog, "");
                return;
            }
        }
        // The same rule applies to a bad clinic rating. It is checked after the doctor one, so at
        // most one alert shows per tap.
        if (mClinicBadRadioButton.isChecked()) {
            if (mClinicAssessContentView.getText() == null || mClinicAssessContentView.getText().length() < 6) {
                CYAlertDialogFragment dialog = new CYAlertDialogFragment().setTitle("提示").setButtons("确定").setCanCancel(true);
                if (TextUtils.isEmpty(mClinicAssessContentView.getText())) {
                    dialog.setMessage(getString(AppResourceIds.StringRes2.problemcomment_alert_msg_empty));
                } else {
                    dialog.setMessage(getString(AppResourceIds.StringRes2.problemcomment_alert_msg_not_enough));
                }
                showDialog(dialog, "");
                return;
            }
        }
        // && binds tighter than ||, so this rejects the submission when the doctor has no level or
        // the clinic has no level.
        if (!mDocGoodRadioButton.isChecked() && !mDocBetterRadioButton.isChecked() && !mDocBadRadioButton.isChecked()
                || !mClinicGoodRadioButton.isChecked() && !mClinicBetterRadioButton.isChecked() && !mClinicBadRadioButton.isChecked()) {
            showToast(AppResourceIds.StringRes2.problemcomment_alert_no_assess);
            return;
        }
        submitComment();
    }

    private void submitComment() {
        // Reaching here means each group has a checked button, so anything that is neither bad nor
        // good is the better button and maps to "best".
        String docLevel = mDocBadRadioButton.isChecked() ? "bad" : mDocGoodRadioButton.isChecked() ? "good" : "best", clinicLevel =
                mClinicBadRadioButton.isChecked() ? "bad" : mClinicGoodRadioButton.isChecked() ? "good" : "best";

        ClinicAssessParam param = new ClinicAssessParam();
        param.appointmentId = mAppointmentId;
        param.clinicLevel = clinicLevel;
        // Remarks are sent for every level, even good or best, and are empty if the user wrote
        // nothing.
        param.clinicRemark = mClinicAssessContentView.getText().toString();
        param.clinicTag = mCheckedClinicTagList;
        param.docTag = mCheckedDocTagList;
        param.doctorLevel = docLevel;
        param.doctorRemark = mDocAssessContentView.getText().toString();

        AssessClinicOperation operation = new AssessClinicOperation(param, mSubmitCallback);
        getScheduler().sendOperation(operation);
    }

    /**
     * Created with the activity and handed to every submit operation; AssessResultListener is
     * given this activity to act on the result.
     */
    protected NetworkOperation.OperationListener mSubmitCallback = new AssessResultListener(this);

    private final class AssessRadioListener implements CompoundButton.OnCheckedChangeListener {
        private AssessRadioListener() {
        }

        @Override
        public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
            // Unchecked events are ignored, so a button losing its check does nothing. Checks are
            // also ignored while no data is loaded.
            if (isChecked && mAssessDetail != null) {
                if (button.getId() == mDocBadRadioButton.getId()) {
                    // Each branch clears its own group's checked tags and rows before adding the
                    // new level's tags, so the doctor and clinic choices stay independent.
                    mCheckedDocTagList.clear();
                    mDocAssessDetailLayout.removeAllViews();
                    updateTagView(mAssessDetail.mDoctorAssessInfo.mDoctorAssessBadList, "doctor");
                } else if (button.getId() == mDocGoodRadioButton.getId()) {
                    mCheckedDocTagList.clear();
                    mDocAssessDetailLayout.removeAllViews();
                    updateTagView(mAssessDetail.mDoctorAssessInfo.mDoctorAssessGoodList, "doctor");
                } else if (button.getId() == mDocBetterRadioButton.getId()) {
                    mCheckedDocTagList.clear();
                    mDocAssessDetailLayout.removeAllViews();
                    updateTagView(mAssessDetail.mDoctorAssessInfo.mDoctorAssessBestList, "doctor");
                } else if (button.getId() == mClinicBadRadioButton.getId()) {
                    mCheckedClinicTagList.clear();
                    mClinicAssessDetailLayout.removeAllViews();
                    updateTagView(mAssessDetail.mClinicAssessInfo.mClinicAssessBadList, "clinic");
                } else if (button.getId() == mClinicGoodRadioButton.getId()) {
                    mCheckedClinicTagList.clear();
                    mClinicAssessDetailLayout.removeAllViews();
                    updateTagView(mAssessDetail.mClinicAssessInfo.mClinicAssessGoodList, "clinic");
                } else if (button.getId() == mClinicBetterRadioButton.getId()) {
                    mCheckedClinicTagList.clear();
                    mClinicAssessDetailLayout.removeAllViews();
                    updateTagView(mAssessDetail.mClinicAssessInfo.mClinicAssessBestList, "clinic");
                }
            }
        }
    }

    @Override
    public void onPostCreate(Bundle instance) {
        // Each lifecycle override reports the activity's simple class name to the NBS tracing
        // classes before calling super.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(instance);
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
