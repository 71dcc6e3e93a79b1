/*
 * Renders a patient's assessment of a doctor inside a question-and-answer list row.
 * showContentView reads problemPost.assessInfo and fills the name, level and remark. It shows the
 * thank-you price only when it is positive, then rebuilds the tag strip; each getAndAddTagView
 * call inflates one tag cell and appends it.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.adapter.QABaseViewHolder;
import me.garsavio.cyutil.garsavio.PriceFormatter;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.data.ProblemPost;
import me.garsavio.widget.widget.AutoFeedLineLayout2;

public class QAPatientAssessHolder extends QABaseViewHolder {
    @ViewBinding(idStr = "tv_patient_name")
    public TextView patientNameView;
    @ViewBinding(idStr = "tv_assess_level")
    public TextView assessLevelView;
    @ViewBinding(idStr = "tv_thank_doc")
    public TextView thankDoctorView;
    @ViewBinding(idStr = "tv_assess")
    public TextView remarkView;
    @ViewBinding(idStr = "tv_assess_tags")
    public AutoFeedLineLayout2 assessTagsContainer;

    public QAPatientAssessHolder(EventBus eventBus) {
        super(eventBus);
    }

    @Override
    protected int getContentViewLayout(Context context, ProblemPost problemPost) {
        return AppResourceIds.LayoutRes2.layout_myproblem_assess;
    }

    @Override
    protected void showContentView(Context context, ProblemPost problemPost) {
        this.mAvatarView.setVisibility(View.GONE);
        // problemPost.assessInfo is dereferenced without a check, so any post bound here needs
        // one.
        PriceFormatter.showTextViewContent(this.patientNameView, problemPost.assessInfo.patientName, false);
        PriceFormatter.showTextViewContent(this.assessLevelView, problemPost.assessInfo.assessLevel, false);
        PriceFormatter.showTextViewContent(this.remarkView, problemPost.assessInfo.remark, false);
        // A thankDocPrice of zero or less hides the line rather than showing a zero amount.
        if (problemPost.assessInfo.thankDocPrice > 0) {
            this.thankDoctorView.setVisibility(View.VISIBLE);
            this.thankDoctorView.setText(context.getString(AppResourceIds.StringRes2.thank_doctor_price, problemPost.assessInfo.thankDocPrice));
        } else {
            this.thankDoctorView.setVisibility(View.GONE);
        }

        // Clearing first keeps tags from an earlier bind of this holder from piling up.
        this.assessTagsContainer.removeAllViews();
        if (problemPost.assessInfo.assessTagList != null && problemPost.assessInfo.assessTagList.size() > 0) {
            this.assessTagsContainer.setVisibility(View.VISIBLE);

            // Each tag is followed by a blank spacer cell. For tags [A, B] the strip gets A,
            // spacer, B, spacer, and only the first spacer shows its divider, because the last
            // pair passes isLast as true.
            for(int i = 0; i < problemPost.assessInfo.assessTagList.size(); ++i) {
                String tag = problemPost.assessInfo.assessTagList.get(i);
                this.getAndAddTagView(context, this.assessTagsContainer, tag, i == problemPost.assessInfo.assessTagList.size() - 1);
                this.getAndAddTagView(context, this.assessTagsContainer, "", i == problemPost.assessInfo.assessTagList.size() - 1);
            }
        } else {
            this.assessTagsContainer.setVisibility(View.GONE);
        }

    }

    private void getAndAddTagView(Context context, AutoFeedLineLayout2 container, String tag, boolean isLast) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService("layout_inflater");
        View tagView = inflater.inflate(AppResourceIds.LayoutRes2.item_thank_doc_tag, null);
        ((TextView)tagView.findViewById(AppResourceIds.IdRes2.tv_tag)).setText(tag);
        // Only a cell with empty text that is not last shows the divider, so the spacers act as
        // separators between tags.
        if (TextUtils.isEmpty(tag) && !isLast) {
            tagView.findViewById(AppResourceIds.IdRes2.tag_divider).setVisibility(View.VISIBLE);
        }

        container.addView(tagView);
    }
}
