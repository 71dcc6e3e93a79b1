/*
 * Shows a doctor's trial card home page. Each time the screen resumes it fetches the doctor's
 * trial detail, stores it in mDoctorTryCardDetail through DoctorDetailCallback, and fills the
 * header, follow button and trial problem row from it. Tapping the problem row either creates a
 * trial problem on the server or opens the ongoing one, depending on the problem status. The
 * follow button sends a follow or unfollow request, or first sends a logged-out user to login.
 * Click handlers reach this class through listeners set by its processor, and the lifecycle
 * overrides also report to the NBS monitoring library.
 */
package me.garsavio.family.trycard;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.Locale;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorDetailActivity;
import me.garsavio.askdoc.DoctorService.ThankDoctor.ThankDoctorActivity;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.docservice.model.doctor.follow.DoctorFollowRequest;
import me.garsavio.family.AppResourceIds.ColorRes2;
import me.garsavio.family.AppResourceIds.DrawableRes2;
import me.garsavio.family.AppResourceIds.StringRes2;
import me.garsavio.family.AppResourceIds.StyleResources;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.g7network.HttpMethod;
import me.garsavio.model.account.UserAccount;
import me.garsavio.model.network.weboperations.GenericJsonOperation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
@ContentView(idStr="activity_clinic_doctor_trycard_home")
public class ClinicDoctorTrycardHomeActivity extends CYSupportNetworkActivity implements TraceFieldInterface {

    /**
     * Response of the problem-create call; the id starts as an empty string before parsing.
     */
    public static class CreateProblemResult extends JSONableObject {

        @JSONDict(key = {"problem_id"})
        public String mProblemId;

        public CreateProblemResult() {
            super();
            this.mProblemId = "";
        }
    }

    @ViewBinding(idStr="doctor_home_textview_hospital")
    TextView mHospitalView;

    @ViewBinding(idStr="doctor_home_webimageview_avatar")
    RoundedImageView mAvatarView;

    /**
     * Doctor id from the "f4" launch extra. It goes into the detail URL, the create, follow and
     * thanks requests, and the doctor detail screen.
     */
    @IntentArgs(key="f4")
    protected String mDoctorId;

    @ViewBinding(idStr="doctor_home_textview_name")
    TextView mDocNameView;

    @ViewBinding(idStr="doctor_home_textview_title")
    TextView mDocTitleView;

    @ViewBinding(idStr="try_card_service_problem_text_intro")
    TextView mProblemIntro;

    @ViewBinding(idStr="try_card_service_problem_text_name")
    TextView mProbleName;

    @ViewBinding(idStr="clinic_doctor_home_tv_intro")
    TextView mDocGoodAtView;

    @ViewBinding(idStr="try_card_service_iv_problem_icon")
    ImageView mProblemIcon;

    @ViewBinding(idStr="doctor_try_problem_button_follow")
    TextView mProblemButton;

    @ViewBinding(idStr="doctor_home_button_follow")
    TextView followView;
    /**
     * Latest server detail, set by DoctorDetailCallback and changed in place by
     * FollowToggleCallback. The click handlers and view updates read it, so they depend on a load
     * having succeeded.
     */
    ClinicDoctorTrycardDetail mDoctorTryCardDetail;

    public ClinicDoctorTrycardHomeActivity() {
        super();
    }

    @ClickResponder(idStr="try_card_service_layout_problem")
    protected void gotoProblemDetail(View v) {
        // Status "new" means no trial problem exists yet, so one is created. "ongoing" opens the
        // existing problem by its id, and any other status does nothing on tap.
        if("new".equals(this.mDoctorTryCardDetail.mProblemInfo.mProblemStatus)) {
            this.createFamilyPayProblem();
        }
        else {
            if("ongoing".equals(this.mDoctorTryCardDetail.mProblemInfo.mProblemStatus)) {
                NV.o(this, "me.garsavio.GarsavioIntent.ACTION_VIEW_MY_PROBLEM", "f1", this.mDoctorTryCardDetail.mProblemInfo.mProblemId);
            }
            else {
                "close".equals(this.mDoctorTryCardDetail.mProblemInfo.mProblemStatus);
            }
        }
    }

    @ClickResponder(idStr="view_clinic_doctor_home_ratings")
    protected void gotoDoctorDetail(View v) {
        NV.o(this, ClinicDoctorDetailActivity.class, "f4", this.mDoctorId);
    }

    protected void createFamilyPayProblem() {
        // The content is a JSON array of message items; here it holds one text item built from a
        // fixed string resource.
        JSONArray contentArray = new JSONArray();
        try {
            JSONObject textItem = new JSONObject();
            textItem.put("type", "text");
            textItem.put("text", this.getResources().getString(StringRes2.try_card_text));
            contentArray.put(textItem);
        }
        catch(JSONException e) {
        }
        // The params alternate key and value entries, giving doctor_id, content and source=trial
        // as three request parameters.
        String[] params = new String[6];
        params[0] = "doctor_id";
        params[1] = this.mDoctorId;
        params[2] = "content";
        String content = !(contentArray instanceof JSONArray) ? contentArray.toString() : NBSJSONArrayInstrumentation.toString(contentArray);
        params[3] = content;
        params[4] = "source";
        params[5] = "trial";
        GenericJsonOperation operation = new GenericJsonOperation("/api/v5/family_doctor/to_doc_problem/create", ClinicDoctorTrycardHomeActivity.CreateProblemResult.class, params, HttpMethod.POST, new CreateProblemCallback(this, this));
        // The blocking send shows a fixed progress message. CreateProblemCallback then opens the
        // new problem, or on failure reloads the detail.
        this.getScheduler().sendBlockOperation(this, operation, "正在创建问题");
    }

    @ClickResponder(idStr="doctor_home_textview_thanks")
    protected void onThanksClick(View view) {
        NV.o(this, ThankDoctorActivity.class, "thank_doc_is_pay", Boolean.valueOf(true), "f4", this.mDoctorId);
    }

    protected void loadDoctorDetail() {
        // The doctor id is concatenated into the path; for example, id 123 gives
        // /api/v7/family_doctor_trial/123/home/.
        String url = String.format(Locale.getDefault(), "/api/v7/family_doctor_trial/" + this.mDoctorId + "/home/");
        DoctorDetailCallback callback = new DoctorDetailCallback(this);
        GenericJsonOperation operation = new GenericJsonOperation(url, ClinicDoctorTrycardDetail.class, callback);
        // Results go to DoctorDetailCallback, which stores the detail and calls loadViews.
        this.getScheduler().sendBlockOperation(this, operation, this.getString(StringRes2.loading));
    }

    protected void loadViews() {
        // The title joins the doctor name, the clinic name and a fixed suffix with no separators.
        this.getCYSupportActionBar().setTitle(this.mDoctorTryCardDetail.mDoctorInfo.mDoctorName + this.mDoctorTryCardDetail.mDoctorInfo.mClinic + "诊所");
        this.setFollowStatus();
        // TextUtils.isEmpty treats null and "" alike, so either one hides the row.
        if(!TextUtils.isEmpty(this.mDoctorTryCardDetail.mDoctorInfo.mHospital)) {
            this.mHospitalView.setText(this.mDoctorTryCardDetail.mDoctorInfo.mHospital);
        }
        else {
            // The hospital row takes no space when it is empty.
            this.mHospitalView.setVisibility(View.GONE);
        }

        this.mAvatarView.setImageURL(this.mDoctorTryCardDetail.mDoctorInfo.mDoctorImage, this.getApplicationContext());
        this.mDocNameView.setText(this.mDoctorTryCardDetail.mDoctorInfo.mDoctorName);
        this.mDocTitleView.setText(this.mDoctorTryCardDetail.mDoctorInfo.mClinic + " " + this.mDoctorTryCardDetail.mDoctorInfo.mClinicTitle);
        // trim removes surrounding whitespace from the good-at text; the field must be non-null
        // here.
        this.mDocGoodAtView.setText(this.mDoctorTryCardDetail.mDoctorInfo.mGoodAt.trim());
        this.updateTryCardServiceAction();
    }

    /**
     * Styles the problem row by status. "new" and "ongoing" get a disabled icon, a white button
     * and black text. "close" gets an enabled icon, a gray button and gray text. Any other value,
     * including null, gets an enabled icon and gray text but keeps the button's current
     * background.
     */
    private void updateTryCardServiceAction() {
        if("new".equals(this.mDoctorTryCardDetail.mProblemInfo.mProblemStatus)) {
            this.mProblemIcon.setEnabled(false);
            this.mProblemButton.setBackgroundResource(DrawableRes2.button_bkg_white_normal);
            this.mProblemButton.setTextColor(this.getResources().getColor(ColorRes2.text_black));
            this.mProbleName.setTextColor(this.getResources().getColor(ColorRes2.text_black));
            this.mProblemIntro.setTextColor(this.getResources().getColor(ColorRes2.text_black));
        }
        else {
            if("ongoing".equals(this.mDoctorTryCardDetail.mProblemInfo.mProblemStatus)) {
                this.mProblemIcon.setEnabled(false);
                this.mProblemButton.setBackgroundResource(DrawableRes2.button_bkg_white_normal);
                this.mProblemButton.setTextColor(this.getResources().getColor(ColorRes2.text_black));
                this.mProbleName.setTextColor(this.getResources().getColor(ColorRes2.text_black));
                this.mProblemIntro.setTextColor(this.getResources().getColor(ColorRes2.text_black));
            }
            else {
                if("close".equals(this.mDoctorTryCardDetail.mProblemInfo.mProblemStatus)) {
                    this.mProblemIcon.setEnabled(true);
                    this.mProblemButton.setBackgroundResource(DrawableRes2.button_bkg_gray_normal);
                    this.mProblemButton.setTextColor(this.getResources().getColor(ColorRes2.text_gray_10));
                    this.mProbleName.setTextColor(this.getResources().getColor(ColorRes2.text_gray_10));
                    this.mProblemIntro.setTextColor(this.getResources().getColor(ColorRes2.text_gray_10));
                    return;
                }

                this.mProblemIcon.setEnabled(true);
                this.mProblemButton.setTextColor(this.getResources().getColor(ColorRes2.text_gray_10));
                this.mProbleName.setTextColor(this.getResources().getColor(ColorRes2.text_gray_10));
                this.mProblemIntro.setTextColor(this.getResources().getColor(ColorRes2.text_gray_10));
            }
        }
    }

    @ClickResponder(idStr="doctor_home_button_follow")
    protected void onClickFollow(View view) {
        // A logged-out user is sent to login, and no request is made.
        if(!UserAccount.getUser(this.getApplicationContext()).isLoggedIn()) {
            NV.o(this.getApplicationContext(), "me.garsavio.GarsavioIntent.ACTION_LOGIN");
        }
        else {
            // The request asks for the opposite of the current follow flag; for example, a flag of
            // true sends an unfollow. FollowToggleCallback flips the flag only after the request
            // succeeds.
            this.getScheduler().sendBlockOperation(this, new DoctorFollowRequest(this.mDoctorId, !this.mDoctorTryCardDetail.mDoctorInfo.mHasFollowed, new FollowToggleCallback(this)), this.getString(StringRes2.submitting));
        }
    }

    @Override public void onPostCreate(Bundle savedInstanceState) {
        // Each lifecycle override reports the activity's simple class name to the NBS monitoring
        // library alongside the normal callback.
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }

    @Override protected void onResume() {
        super.onResume();
        // Reloading here, not only on creation, makes the page fetch fresh server state every time
        // it returns to the foreground.
        this.loadDoctorDetail();
    }

    protected void setFollowStatus() {
        // The followed state uses a text appearance style, while the unfollowed state sets only a
        // green text color.
        if(this.mDoctorTryCardDetail.mDoctorInfo.mHasFollowed) {
            this.followView.setBackgroundResource(DrawableRes2.button_bkg_gray_40);
            this.followView.setTextAppearance(this.getApplicationContext(), StyleResources.TextAppearance_Large_White);
            this.followView.setText(StringRes2.doctor_home_unfollow);
        }
        else {
            this.followView.setBackgroundResource(DrawableRes2.button_bkg_white_with_green_stroke);
            this.followView.setTextColor(this.getResources().getColor(ColorRes2.button_bkg_green_solid_normal));
            this.followView.setText(StringRes2.doctor_follow_add);
        }
    }

    @Override public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    @Override public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }
}
