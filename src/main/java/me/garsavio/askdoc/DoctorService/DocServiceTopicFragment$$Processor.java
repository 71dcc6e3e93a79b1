/*
 * Sets up the views of DocServiceTopicFragment. The layout is found by name at run time, the more
 * link gets a DocServiceMoreClickListener, and mLLList is bound so that updateFragment can fill
 * it.
 */
package me.garsavio.askdoc.DoctorService;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

/**
 * 如非必要，请勿修改该文件。
 */
public class DocServiceTopicFragment$$Processor<T extends DocServiceTopicFragment> extends V4FragmentProcessor<T> {

    @Override
    protected int layoutResource(T fragment, Context context) {
        return fragment.getResources().getIdentifier("doc_service_home_topic_layout", "layout", context.getPackageName());
    }

    @Override
    protected void bindViewsInternal(final T fragment, View v) {
        // The more view is looked up with no fallback and wired only if it is found, so a layout
        // without it still gets mLLList bound.
        View moreView = getView(v, "doc_home_tv_more", null);
        if (moreView != null) {
            moreView.setOnClickListener(new DocServiceMoreClickListener(this, fragment));
        }
        fragment.mLLList = (LinearLayout) getView(v, "doc_home_ll_more_topic_list", fragment.mLLList);
    }

}
