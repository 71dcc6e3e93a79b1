/*
 * Binds FamousSingleDocNewsViewHolder's title, creation time, favorite and share text views by
 * looking each one up in the row view under its id name. The names match those in the holder's
 * ViewBinding annotations.
 */
package me.garsavio.askdoc.DoctorService.FamousDoctor;

import android.view.View;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class FamousSingleDocNewsViewHolder$$Processor<T extends FamousSingleDocNewsViewHolder> extends GeneralProcessor<T> {
    @Override // me.garsavio.g7anno.processor.GeneralProcessor
    protected void bindViewsInternal(T host, View view) {
        host.mTVTitle = (TextView) getView(view, "cell_famous_doc_news_tv_title", host.mTVTitle);
        host.mTVCreateTime = (TextView) getView(view, "cell_famous_doc_news_tv_create_time", host.mTVCreateTime);
        host.mTVFavor = (TextView) getView(view, "cell_famous_doc_news_tv_favor", host.mTVFavor);
        host.mTVShare = (TextView) getView(view, "cell_famous_doc_news_tv_share", host.mTVShare);
    }
}
