/*
 * Fills the view fields of a QARecommendCardHolder from its inflated card view. Each getView call
 * looks a view up by the same id string that the field's @ViewBinding annotation names, then casts
 * it to the field's type.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels;

import android.view.View;

import me.garsavio.g7anno.processor.GeneralProcessor;

/**
 * The type parameter lets the same binding serve subclasses of QARecommendCardHolder.
 */
public class QARecommendCardHolder$$Processor<T extends QARecommendCardHolder> extends GeneralProcessor<T> {
    @Override
    protected void bindViewsInternal(T holder, View view) {
        holder.mTVGoldCoinInfo = (android.widget.TextView) getView(view,"myproblem_recommend_tv_gold_coin_info", holder.mTVGoldCoinInfo);
        holder.mTVSimilarInfo = (android.widget.TextView) getView(view,"myproblem_recommend_tv_similar_info", holder.mTVSimilarInfo);
        holder.mWIVImage = (me.garsavio.base.image.WebImageView) getView(view,"myproblem_recommend_imageview", holder.mWIVImage);
        holder.mTVTitle = (android.widget.TextView) getView(view,"myproblem_recommend_tv_title", holder.mTVTitle);
        holder.mTVDesc= (android.widget.TextView) getView(view,"myproblem_recommend_tv_desc", holder.mTVDesc);
        holder.mTVRecommendInfo= (android.widget.TextView) getView(view,"myproblem_recommend_tv_recommend_info", holder.mTVRecommendInfo);
    }
}
