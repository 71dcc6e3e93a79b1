/*
 * Shows a post's system follow-up questions as a stack of rows. showContentView hides the avatar
 * and clears the content container. It then inflates one row per string in mSystemAskList and sets
 * that string as the row's text.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.adapter.QABaseViewHolder;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.data.ProblemPost;

public class QASystemAskCardHolder extends QABaseViewHolder {

    @ViewBinding(idStr = "problem_ask_card_content")
    public LinearLayout mContentView;

    public QASystemAskCardHolder(EventBus bus) {
        super(bus);
    }

    @Override
    protected int getContentViewLayout(Context context, ProblemPost post) {
        return AppResourceIds.LayoutRes2.problem_post_card_system_ask;
    }

    @Override
    protected void showContentView(Context context, ProblemPost post) {
        mAvatarView.setVisibility(View.GONE);

        // With no post, or with a missing or empty list, the method returns before the container
        // is touched.
        if (post == null || post.mSystemAskList == null || post.mSystemAskList.isEmpty()) {
            return;
        }

        // Clearing first stops rows from an earlier bind from piling up next to the new ones.
        mContentView.removeAllViews();
        LayoutInflater inflater
                = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (String text : post.mSystemAskList) {
            // attachToRoot is false, so the row gets layout params from the container but is added
            // only once, by the addView call below.
            View view = inflater.inflate(
                    AppResourceIds.LayoutRes2.cell_pro_post_card_system_ask,
                    mContentView, false);
            TextView textView = (TextView) view.findViewById(
                    AppResourceIds.IdRes2.cell_post_card_append_tv);
            textView.setText(text);
            mContentView.addView(view);
        }
    }
}
