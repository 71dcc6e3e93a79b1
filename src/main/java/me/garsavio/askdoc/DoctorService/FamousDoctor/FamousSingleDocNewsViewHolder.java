/*
 * Renders one FamousDocNewsDetail in the cell_single_doc_news_list layout. Its title, creation
 * time, favorite count and share count go into four text views bound by id name.
 */
package me.garsavio.askdoc.DoctorService.FamousDoctor;

import android.content.Context;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.askdoc.R;
import me.garsavio.g7anno.annotation.ViewBinding;

public class FamousSingleDocNewsViewHolder extends G7ViewHolder<FamousDocNewsDetail> {
    @ViewBinding(idStr = "cell_famous_doc_news_tv_create_time")
    protected TextView mTVCreateTime;
    @ViewBinding(idStr = "cell_famous_doc_news_tv_favor")
    protected TextView mTVFavor;
    @ViewBinding(idStr = "cell_famous_doc_news_tv_share")
    protected TextView mTVShare;
    @ViewBinding(idStr = "cell_famous_doc_news_tv_title")
    protected TextView mTVTitle;

    @Override // me.garsavio.G7Annotation.Adapter.G7ViewHolder
    public int getViewLayout(FamousDocNewsDetail data) {
        return R.layout.cell_single_doc_news_list;
    }

    @Override // me.garsavio.G7Annotation.Adapter.G7ViewHolder
    protected void setData(Context context, FamousDocNewsDetail docNewsDetail) {
        this.mTVTitle.setText(docNewsDetail.mTitle);
        this.mTVCreateTime.setText(docNewsDetail.mCreateTime);
        this.mTVFavor.setText(docNewsDetail.mFavorNum);
        this.mTVShare.setText(docNewsDetail.mShareNum);
    }
}
