/*
 * Binds MultiCardViewHolder's content list and view-all layout from a row view, using the names in
 * its @ViewBinding annotations; both views are cast to LinearLayout.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.view.View;
import android.widget.LinearLayout;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class ProblemDetailPostsAdapter361$MultiCardViewHolder$$Processor<T extends ProblemDetailPostsAdapter361.MultiCardViewHolder> extends GeneralProcessor<T> {

    @Override
    protected void bindViewsInternal(T t, View view) {
        t.mLLContent = (LinearLayout) getView(view, "problem_card_ll_content", t.mLLContent);
        t.mLLViewAll = (LinearLayout) getView(view, "problem_card_ll_view_all", t.mLLViewAll);
    }
}
