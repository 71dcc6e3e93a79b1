/*
 * Shows a private doctor's homepage. It takes the doctor id and vertical type from intent extras
 * or a data URI, then requests the homepage JSON with a DoctorDetailCallback. initView fills the
 * header, intro and review list from mSubDocDetail. The choose button either shows a server
 * message or moves on to payment, depending on the doctor's choose status. The lifecycle overrides
 * report events to the tracing library before calling super.
 */
package me.garsavio.family.subdoc;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Annotation.LoginRequired;
import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorDetailActivity;
import me.garsavio.askdoc.DoctorService.AskDoctor.ClinicDoctorRemarkActivity47;
import me.garsavio.base.activity.CYSupportNetworkActivity;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.family.R;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ContentView;
import me.garsavio.g7anno.annotation.IntentArgs;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.network.weboperations.GenericJsonOperation;

@ContentView(idStr="activity_sub_doc_home")
@LoginRequired
@NBSInstrumented
public class SubDocHomeActivity extends CYSupportNetworkActivity implements TraceFieldInterface
{
    /**
     * Null until a response is stored; onChooseSubDoctor ignores taps while it is null, and
     * initView needs both it and its mSubDocInfo set.
     */
    SubDocDetail mSubDocDetail;

    @ViewBinding(idStr="clinic_home_assess_layout")
    protected LinearLayout mAssessListLayout;

    @ViewBinding(idStr="clinic_doc_home_assess_tv_detail")
    protected TextView mAssessTitleView;

    @ViewBinding(idStr="doctor_home_webimageview_avatar")
    protected RoundedImageView mAvatarView;

    @ViewBinding(idStr="clinic_doc_home_assess_layout")
    protected LinearLayout mDocAssessListLayout;

    @ViewBinding(idStr="doctor_home_textview_name")
    protected TextView mDocNameView;

    @ViewBinding(idStr="doctor_home_textview_department")
    protected TextView mDocTitleView;

    @IntentArgs(key="f4")
    protected String mDoctorId;

    @ViewBinding(idStr="doctor_home_textview_hospital")
    protected TextView mHospitalView;

    @ViewBinding(idStr="clinic_doctor_home_tv_intro")
    protected TextView mIntroView;

    @IntentArgs(key="vertical_type")
    protected String mVerticalType;

    // Lays the tags out in rows, starting a new row when the next tag no longer fits
    private void dynamicFillAssessTagLayout(ArrayList<String> tags, LinearLayout container)
    {
        // Null or empty tag lists add nothing. i is twice 15 dp, so j, the usable row width, is
        // the screen width minus 60 dp. k is the tag padding, and m, twice k, is both the row's
        // top padding and each tag's right margin.
        if ((tags == null) || (tags.size() <= 0))
            return;
        int i = AppUtils.dpToPx(this, 15.0F) * 2;
        int j = getResources().getDisplayMetrics().widthPixels - i * 2;
        int k = AppUtils.dpToPx(this, 5.0F);
        int m = k * 2;
        int n = 0;
        int i1 = 0;
        LinearLayout row = null;
        while (n < tags.size())
        {
            String tag = tags.get(n);
            if (row == null)
            {
                row = new LinearLayout(this);
                row.setPadding(0, m, 0, 0);
                i1 = j;
            }
            TextView tagView = new TextView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, m, 0);
            tagView.setLayoutParams(params);
            tagView.setPadding(k, k, k, k);
            tagView.setText(tag);
            tagView.setTextColor(getResources().getColorStateList(R.color.checkbox_assess_text_color));
            tagView.setBackgroundResource(R.drawable.checkbox_assess_bg);
            // f is the text width plus m, which covers the left and right padding of k each.
            float f = tagView.getPaint().measureText(tag) + m;
            // A tag wider than an empty row never fits, so it is placed alone on the empty row
            // and the next tag starts a new row.
            if ((i1 > f) || (row.getChildCount() == 0))
            {
                // Subtracting f + m also charges the right margin. With i1 = 300 and m = 20, a 100
                // px text gives f = 120 and leaves 160. A 130 px text then gives f = 150, fits,
                // and leaves -10. The next tag fails the test, the row is added, and since n is
                // not advanced, that tag is retried on a new row.
                i1 = (int)(i1 - (f + m));
                row.addView(tagView);
                n++;
            }
            else
            {
                container.addView(row);
                row = null;
            }
        }
        // Adds the last, partly filled row, which the loop never adds itself.
        if (row != null)
            container.addView(row);
    }

    protected void dynamicAssessListLayout(ArrayList<SubDocDetail.SubDoctorAssessItem> assessList, LinearLayout container)
    {
        // A null list leaves any existing cells in place; otherwise the container is cleared
        // first, so repeated calls do not stack cells.
        if (assessList == null)
            return;
        container.removeAllViews();
        for (SubDocDetail.SubDoctorAssessItem item : assessList)
        {
            View cell = getLayoutInflater().inflate(R.layout.cell_clinic_home_assess, null);
            TextView userNameView = (TextView)cell.findViewById(R.id.doctor_problem_textview_username);
            TextView levelView = (TextView)cell.findViewById(R.id.doctor_problem_tv_assess_level);
            LinearLayout tagLayout = (LinearLayout)cell.findViewById(R.id.doctor_problem_layout_asses_tag);
            TextView remarkView = (TextView)cell.findViewById(R.id.doctor_problem_textview_remark);
            ((TextView)cell.findViewById(R.id.doctor_problem_textview_ask)).setText("问题: " + item.ask);
            userNameView.setText(item.userName);
            // assessInfo and its level must be non-null here, because equals is called on level
            // directly.
            String level = item.assessInfo.level;
            // The bad, good and best levels each get a label and a matching color; any other level
            // shows an empty label with the cell's default color.
            if (level.equals("bad"))
            {
                levelView.setText("不满意");
                levelView.setTextColor(getResources().getColor(R.color.assess_level_bad_color));
            }
            else if (level.equals("good"))
            {
                levelView.setText("一般");
                levelView.setTextColor(getResources().getColor(R.color.assess_level_good_color));
            }
            else if (level.equals("best"))
            {
                levelView.setText("满意");
                levelView.setTextColor(getResources().getColor(R.color.assess_level_best_color));
            }
            else
            {
                levelView.setText("");
            }
            // An empty or null remark is set to GONE so that it takes no space in the cell.
            if (TextUtils.isEmpty(item.assessRemark))
            {
                remarkView.setVisibility(View.GONE);
            }
            else
            {
                remarkView.setVisibility(View.VISIBLE);
                remarkView.setText(item.assessRemark);
            }
            tagLayout.removeAllViews();
            dynamicFillAssessTagLayout(item.assessInfo.assessTagList, tagLayout);
            cell.setOnClickListener(new AssessItemClickListener(this, item));
            container.addView(cell);
        }
    }

    final void initView()
    {
        // Every field below is read without a null check. A missing hospital hides its view rather
        // than showing empty text.
        if (!TextUtils.isEmpty(this.mSubDocDetail.mSubDocInfo.hospital))
            this.mHospitalView.setText(this.mSubDocDetail.mSubDocInfo.hospital);
        else
            this.mHospitalView.setVisibility(View.GONE);
        this.mAvatarView.setImageURL(this.mSubDocDetail.mSubDocInfo.image, this);
        this.mDocTitleView.setText(this.mSubDocDetail.mSubDocInfo.clinicName + " " + this.mSubDocDetail.mSubDocInfo.title);
        this.mDocNameView.setText(this.mSubDocDetail.mSubDocInfo.name);
        this.mIntroView.setText(this.mSubDocDetail.mSubDocInfo.goodAt);
        // A count of 12 puts 12 into the %d of the title and shows the section. A zero or negative
        // count hides only the title view.
        if (this.mSubDocDetail.assessNum > 0)
        {
            this.mDocAssessListLayout.setVisibility(View.VISIBLE);
            this.mAssessTitleView.setText(String.format("用户评价（%d）", this.mSubDocDetail.assessNum));
        }
        else
        {
            this.mAssessTitleView.setVisibility(View.GONE);
        }
        dynamicAssessListLayout(this.mSubDocDetail.assessList, this.mAssessListLayout);
    }

    @ClickResponder(idStr="choose_sub_doctor_button")
    protected void onChooseSubDoctor(View view)
    {
        // Nothing happens until the detail has loaded, or for any choose status other than the
        // three below.
        if (this.mSubDocDetail != null)
        {
            // conflict and sold_out both show the server's chooseMsg. available passes
            // SubDocPayActivity to NV.o, with the vertical type under z4 and the doctor id under
            // f4.
            if ("conflict".equals(this.mSubDocDetail.mSubDocInfo.mChooseInfo))
                showToast(this.mSubDocDetail.mSubDocInfo.chooseMsg);
            else if ("sold_out".equals(this.mSubDocDetail.mSubDocInfo.mChooseInfo))
                showToast(this.mSubDocDetail.mSubDocInfo.chooseMsg);
            else if ("available".equals(this.mSubDocDetail.mSubDocInfo.mChooseInfo))
                NV.o(this, SubDocPayActivity.class, "z4", this.mVerticalType, "f4", this.mDoctorId);
        }
    }

    @Override
    protected void onContinueCreate(Bundle savedInstanceState)
    {
        super.onContinueCreate(savedInstanceState);
        setTitle("私人医生主页");
        loadDoctorDetail();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }

    @Override
    protected void parseExtras()
    {
        super.parseExtras();
        // A data URI replaces any id and type already held. getQueryParameter returns null for a
        // missing key, so a URI without doctor_id sets mDoctorId to null.
        Uri uri = getIntent().getData();
        if (uri != null)
        {
            this.mDoctorId = uri.getQueryParameter("doctor_id");
            this.mVerticalType = uri.getQueryParameter("vertical_type");
        }
    }

    @ClickResponder(idStr="view_clinic_doctor_home_ratings")
    protected void gotoDoctorDetail(View view)
    {
        NV.o(this, ClinicDoctorDetailActivity.class, "f4", this.mDoctorId);
    }

    @ClickResponder(idStr="clinic_doc_home_assess_layout")
    protected void viewRate(View view)
    {
        NV.o(this, ClinicDoctorRemarkActivity47.class, "f4", this.mDoctorId);
    }

    private void loadDoctorDetail()
    {
        // Doctor 123 with vertical type abc gives
        // /personal_doctor/user/primary_doctor/homepage/?doctor_id=123&vertical_type=abc.
        String url = "/personal_doctor/user/primary_doctor/homepage/?doctor_id=" + this.mDoctorId + "&vertical_type=" + this.mVerticalType;
        // The response is parsed into SubDocDetail and handed to a DoctorDetailCallback that holds
        // this activity.
        getScheduler().sendOperation(new GenericJsonOperation(url, SubDocDetail.class, new DoctorDetailCallback(this)));
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState)
    {
        // Each of these overrides reports its event under the class's simple name before calling
        // super.
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume()
    {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart()
    {
        // Start and stop go to the application state monitor rather than the event trace engine.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop()
    {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
