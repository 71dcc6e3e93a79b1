/*
 * Binds the six RecommendViewHolder fields used by the recommend card rows, naming each by the
 * string in its @ViewBinding idStr.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem;

import android.view.View;
import android.widget.TextView;

import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.processor.GeneralProcessor;

public class ProblemDetailPostsAdapter361$RecommendViewHolder$$Processor<T extends ProblemDetailPostsAdapter361.RecommendViewHolder> extends GeneralProcessor<T> {

    /**
     * The order differs from the field declarations, but each field is set on its own. A widget
     * whose class does not match the cast throws ClassCastException.
     */
    @Override
    protected void bindViewsInternal(T t, View view) {
        t.mTVRecommendInfo = (TextView) getView(view, "myproblem_recommend_tv_recommend_info", t.mTVRecommendInfo);
        t.mTVGoldCoinInfo = (TextView) getView(view, "myproblem_recommend_tv_gold_coin_info", t.mTVGoldCoinInfo);
        t.mTVSimilarInfo = (TextView) getView(view, "myproblem_recommend_tv_similar_info", t.mTVSimilarInfo);
        t.mWIVImage = (WebImageView) getView(view, "myproblem_recommend_imageview", t.mWIVImage);
        t.mTVTitle = (TextView) getView(view, "myproblem_recommend_tv_title", t.mTVTitle);
        t.mTVDesc = (TextView) getView(view, "myproblem_recommend_tv_desc", t.mTVDesc);
    }
}
