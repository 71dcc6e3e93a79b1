/*
 * Generated-style binder for KnowledgeDetailBaseActivity: bindViewsInternal wires the empty view's
 * retry click and fills the three view fields by id string, and parseExtrasInternal copies the two
 * string extras into mId and mName.
 */
package me.garsavio.knowledge.base;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class KnowledgeDetailBaseActivity$$Processor<T extends KnowledgeDetailBaseActivity>
        extends ActivityProcessor<T> {

    @Override
    protected void bindViewsInternal(T target) {

        View view = getView(target, "empty_view", null);
        if (view != null) {
            view.setOnClickListener(new RetryClickListener(this,
                    target));
        }
        target.mEmptyView = getView(target, "empty_view", target.mEmptyView);
        target.mProgressView = getView(target, "loading_progress", target.mProgressView);
        target.mLoadingTip = (TextView) getView(target, "loading_tip", target.mLoadingTip);
    }

    @Override
    protected void parseExtrasInternal(T target, Bundle extras) {

        if (extras != null) {
            // Each field's current value is the default, so a missing key leaves it unchanged, and
            // null extras skip both.
            target.mId = extras.getString("z0", target.mId);
            target.mName = extras.getString("z1", target.mName);
        }
    }
}
