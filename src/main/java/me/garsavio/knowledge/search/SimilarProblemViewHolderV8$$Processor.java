/*
 * Binds the five views of SimilarProblemViewHolderV8 by resource name, assigning each field the
 * result of getView with its current value passed along; the id strings must stay in step with the
 * holder's @ViewBinding annotations.
 */
package me.garsavio.knowledge.search;

import android.view.View;
import android.widget.TextView;

import me.garsavio.base.image.RoundedImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class SimilarProblemViewHolderV8$$Processor<T extends SimilarProblemViewHolderV8> extends GeneralProcessor<T> {
    @Override protected void bindViewsInternal(T host, View view) {
        host.rootView = getView(view, "root_view", host.rootView);
        host.titleView = (TextView) getView(view, "title_view", host.titleView);
        host.avatarView = (RoundedImageView) getView(view, "cell_searchresult_problem_webimageview_portrait", host.avatarView);
        host.clinicView = (TextView) getView(view, "clinic", host.clinicView);
        host.descriptionView = (TextView) getView(view, "description", host.descriptionView);
    }
}
