/*
 * Renders one rated question as a list row: the question text, the asker's name, an optional
 * remark, a colored rating label and a wrapped set of tag chips. setData runs on every bind and
 * resets what it sets, so no value carries over when the row is bound again. Tags are placed by
 * hand into horizontal rows sized against the screen width, because a plain LinearLayout does not
 * wrap.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.askdoc.R;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.data.DoctorClassicProblem;

public class ClinicDoctorProblemViewHolder extends G7ViewHolder<DoctorClassicProblem> {

    @ViewBinding(idStr = "doctor_problem_textview_username")
    protected TextView mUsernameView;

    @ViewBinding(idStr = "doctor_problem_tv_assess_level")
    protected TextView mAssessLevelView;

    @ViewBinding(idStr = "doctor_problem_layout_asses_tag")
    protected LinearLayout mAssessTagLayout;

    @ViewBinding(idStr = "doctor_problem_textview_remark")
    protected TextView mRemarkView;

    @ViewBinding(idStr = "doctor_problem_textview_ask")
    protected TextView mAskView;

    @Override
    public int getViewLayout(DoctorClassicProblem data) {
        return R.layout.cell_clinic_doctor_problem;
    }

    @Override
    protected void setData(Context context, DoctorClassicProblem data)
    {
        mAskView.setText("问题: " + data.getQuestion());
        mUsernameView.setText(data.getUsername());
        mRemarkView.setText(data.getAssessRemark());

        String assessLevel = data.getAssessLevel();

        // getAssessLevel is dereferenced directly, so it must be non-null. Each of the three known
        // levels gets its own label and color, and any other value empties the label.
        if (assessLevel.equals("bad"))
        {
            mAssessLevelView.setText("不满意");
            mAssessLevelView.setTextColor(context.getResources().getColor(R.color.assess_level_bad_color));
        }
        else if (assessLevel.equals("good"))
        {
            mAssessLevelView.setText("一般");
            mAssessLevelView.setTextColor(context.getResources().getColor(R.color.assess_level_good_color));
        }
        else if (assessLevel.equals("best"))
        {
            mAssessLevelView.setText("满意");
            mAssessLevelView.setTextColor(context.getResources().getColor(R.color.assess_level_best_color));
        }
        else
        {
            mAssessLevelView.setText("");
        }

        // The remark is hidden when empty so the row keeps no blank line. Otherwise it is shown
        // again, in case an earlier bind hid it.
        if(TextUtils.isEmpty(data.getAssessRemark()))
        {
            mRemarkView.setVisibility(View.GONE);
        }
        else
        {
            mRemarkView.setVisibility(View.VISIBLE);
        }

        // Cleared first so that tags from a previous bind are not kept alongside the new ones.
        mAssessTagLayout.removeAllViews();
        dynamicFillAssessTagLayout(context, data.getAssessTags(), mAssessTagLayout);

    }

    private void dynamicFillAssessTagLayout(Context context, ArrayList<String> assessTags, LinearLayout assessTagLayout)
    {
        if(assessTags == null || assessTags.size() <= 0)
        {
            return;
        }

        // Example at 3 px per dp: dp_15 is 90 and innerSpacing is 15, so outSpacing is 30. On a
        // 1080 px screen, contentWidth is 1080 - 180 = 900.
        final int dp_15 = AppUtils.dpToPx(context, 15) * 2;
        final int innerSpacing = AppUtils.dpToPx(context, 5);
        final int outSpacing = innerSpacing * 2;

        // 避免左右与屏幕边界空开一点距离
        int contentWidth = context.getResources().getDisplayMetrics().widthPixels - dp_15 * 2;

        LinearLayout rowLayout = null;
        int remainedWidth = 0;
        // i only advances when a tag is placed. On overflow the current row is closed and the same
        // tag is retried in a fresh row. A tag wider than a whole empty row is placed alone in
        // that row.
        for (int i = 0; i < assessTags.size();)
        {
            String assessTag = assessTags.get(i);

            if (null == rowLayout) {
                rowLayout = new LinearLayout(context);
                rowLayout.setPadding(0, outSpacing, 0, 0);
                remainedWidth = contentWidth;
            }

            View pv = null;
            TextView tagView = new TextView(context);

            ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            ((LinearLayout.LayoutParams) params).setMargins(0, 0, outSpacing, 0);
            tagView.setLayoutParams(params);

            tagView.setPadding(innerSpacing, innerSpacing, innerSpacing, innerSpacing);
            tagView.setText(assessTag);
            tagView.setTextColor(context.getResources().getColorStateList(R.color.checkbox_assess_text_color));
            tagView.setBackgroundResource(R.drawable.checkbox_assess_bg);
            pv = tagView;

            // Text width plus outSpacing, which covers the left and right padding. A 120 px label
            // gives 150.
            float tagWidth = tagView.getPaint().measureText(assessTag) + outSpacing;

            // A 150 px tag fits while more than 150 px remain. It then uses 150 + 30 for its right
            // margin, leaving 720 of 900. The child-count check lets an oversized tag into an
            // empty row, so the loop cannot stall.
            if (remainedWidth > tagWidth || rowLayout.getChildCount() == 0) {
                remainedWidth -= tagWidth + outSpacing;
                rowLayout.addView(pv);
                i++;
            } else {
                assessTagLayout.addView(rowLayout);
                rowLayout = null;
            }
        }
        // The last row is added only here; earlier rows are added when they overflow.
        if (null != rowLayout) {
            assessTagLayout.addView(rowLayout);
        }
    }
}
