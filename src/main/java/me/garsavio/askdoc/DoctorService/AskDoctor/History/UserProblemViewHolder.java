/*
 * Fills one row of the graph-problem history list from a UserProblem: the title or a fallback tip,
 * the creation date as month and day, a status label and badge, the clinic, a doctor name or
 * price, and an online-referral tag. The status comes from the viewed flag first and from the
 * numeric problem status second. Every item uses the same cell layout.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.History;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Calendar;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.cyutil.os.TimeUtils;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.data.UserProblem;

/**
 * 问医生图文的列表
 */
public class UserProblemViewHolder extends G7ViewHolder<UserProblem> {

    @ViewBinding(idStr="myservice_badge")
    protected ImageView mMyServiceBadge;
    @ViewBinding(idStr="myservice_status")
    protected TextView mMyServiceStatus;
    @ViewBinding(idStr="myservice_content")
    protected TextView mMyServiceContent;
    @ViewBinding(idStr="myservice_graph_layout")
    protected View mGraphLayout;

    @ViewBinding(idStr="myservice_graph_layout_datetime")
    protected TextView mGraphDatetime;
    @ViewBinding(idStr="myservice_graph_layout_clinc")
    protected TextView mGraphClinc;
    @ViewBinding(idStr="myservice_graph_layout_type_or_name")
    protected TextView mGraphTypeOrName;
    @ViewBinding(idStr = "myservice_graph_layout_tag_divider")
    View mTagDivider;
    @ViewBinding(idStr = "myservice_graph_layout_tag")
    TextView mTagView;

    @Override
    protected void setData(Context context, UserProblem data) {
        // A null or empty title shows the not_ask_tip string instead.
        mMyServiceContent.setText(TextUtils.isEmpty(data.getProblemTitle()) ? context.getResources().getString(AppResourceIds.StringRes2.not_ask_tip) : data.getProblemTitle());

        // Created time must be non-null, since Calendar.setTime reads it directly.
        Calendar c = Calendar.getInstance();
        c.setTime(data.getCreatedTime());
        mGraphDatetime.setText(TimeUtils.getCalendarStrMD(c));

        // An unviewed problem always shows new_reply with the badge, whatever its status code. For
        // example, status 4 shows new_reply while unviewed and status_answered once viewed. A code
        // with no branch, such as 3, changes neither label nor badge.
        if (!data.isViewed()) {
            mMyServiceStatus.setText(AppResourceIds.StringRes2.new_reply);
            mMyServiceBadge.setVisibility(View.VISIBLE);
        } else if (data.getProblemStatus() == 4) {
            mMyServiceStatus.setText(AppResourceIds.StringRes2.status_answered);
            mMyServiceBadge.setVisibility(View.GONE);
        }else if (data.getProblemStatus() == 2) {
            mMyServiceStatus.setText(AppResourceIds.StringRes2.status_assigned);
            mMyServiceBadge.setVisibility(View.GONE);
        } else if (data.getProblemStatus() == 5 || data.getProblemStatus() == 7) {
            mMyServiceStatus.setText(data.isNeedAssess() ? AppResourceIds.StringRes2.status_to_assess : AppResourceIds.StringRes2.status_assessed);
            mMyServiceBadge.setVisibility(data.isNeedAssess() ? View.VISIBLE : View.GONE);
        } else if (data.getProblemStatus() == 1) {
            mMyServiceStatus.setText(AppResourceIds.StringRes2.status_new);
            mMyServiceBadge.setVisibility(View.GONE);
        } else if (data.getProblemStatus() == 6) {
            mMyServiceStatus.setText(AppResourceIds.StringRes2.status_viewed);
            mMyServiceBadge.setVisibility(View.GONE);
        } else if (data.getProblemStatus() == 8) {
            mMyServiceStatus.setText(AppResourceIds.StringRes2.status_empty);
            mMyServiceBadge.setVisibility(View.GONE);
        } else if (data.getProblemStatus() == 9) {
            // Code 9 swaps the badge image and leaves its visibility as it was.
            mMyServiceStatus.setText(AppResourceIds.StringRes2.status_waiting);
            mMyServiceBadge.setImageResource(AppResourceIds.DrawableIds.status_waiting);
        } else if (data.getProblemStatus() == 10) {
            mMyServiceStatus.setText(AppResourceIds.StringRes2.status_forbidden);
            mMyServiceBadge.setVisibility(View.GONE);
        } else  if (data.getProblemStatus() == 11) {
            mMyServiceStatus.setText(AppResourceIds.StringRes2.status_modify_clinic);
            mMyServiceBadge.setVisibility(View.GONE);
        } else if (data.getProblemStatus() == 12) {
            mMyServiceStatus.setText(AppResourceIds.StringRes2.status_refund);
            mMyServiceBadge.setVisibility(View.GONE);
        } else if (data.getProblemStatus() == 13) {
            mMyServiceStatus.setText(AppResourceIds.StringRes2.status_reported);
            mMyServiceBadge.setVisibility(View.GONE);
        }

        // The clinic text is written only when a non-empty name exists; otherwise the view keeps
        // whatever text it had.
        if (data.getProblemClinicName() != null && !data.getProblemClinicName().equals("")) {
            mGraphClinc.setText(data.getProblemClinicName());
        }
        // A doctor name wins only when the problem is directed to a doctor and the name is
        // non-empty. Otherwise a price of 0 shows free, a positive price shows getPriceInfo, and a
        // negative price writes nothing.
        if (data.isToDoctor() && !TextUtils.isEmpty(data.getDoctorName())) {
            mGraphTypeOrName.setText(data.getDoctorName());
        } else if (data.getProblemPrice() == 0) {
            mGraphTypeOrName.setText(AppResourceIds.StringRes2.free);
        } else if (data.getProblemPrice() > 0) {
            mGraphTypeOrName.setText(data.getPriceInfo());
        }

        // Divider and tag are shown or hidden together; a null extraInfo counts as not an online
        // referral.
        if (data.extraInfo != null && data.extraInfo.isOnlineReferral) {
            mTagDivider.setVisibility(View.VISIBLE);
            mTagView.setVisibility(View.VISIBLE);
            mTagView.setText(AppResourceIds.StringRes2.tag_online_referral);
        } else {
            mTagDivider.setVisibility(View.GONE);
            mTagView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getViewLayout(UserProblem data){
          return AppResourceIds.LayoutRes2.cell_problem_history_list;
    }

}
