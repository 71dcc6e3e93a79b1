/*
 * Renders a recommendation card in a problem thread. getContentViewLayout supplies the
 * recommend-card layout. showContentView fills the gold-coin, similar, recommend, title and
 * description texts from the post. It also adapts the image, the description bubble and the line
 * limits to the post's content type: "health" and "similar_problem" change the look, while every
 * other type takes the default branches.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor.problem.qaModels;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.adapter.QABaseViewHolder;
import me.garsavio.base.image.WebImageView;
import me.garsavio.cyutil.garsavio.PriceFormatter;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.model.data.ProblemPost;

public class QARecommendCardHolder extends QABaseViewHolder {

    @ViewBinding(idStr = "myproblem_recommend_tv_gold_coin_info")
    public TextView mTVGoldCoinInfo;
    @ViewBinding(idStr = "myproblem_recommend_tv_similar_info")
    public TextView mTVSimilarInfo;
    @ViewBinding(idStr = "myproblem_recommend_tv_recommend_info")
    public TextView mTVRecommendInfo;
    @ViewBinding(idStr = "myproblem_recommend_imageview")
    public WebImageView mWIVImage;
    @ViewBinding(idStr = "myproblem_recommend_tv_title")
    public TextView mTVTitle;
    @ViewBinding(idStr = "myproblem_recommend_tv_desc")
    public TextView mTVDesc;

    public QARecommendCardHolder(EventBus bus) {
        super(bus);
    }

    @Override
    protected int getContentViewLayout(Context context, ProblemPost post) {
        return AppResourceIds.LayoutRes2.problem_post_card_recommend;
    }

    @Override
    protected void showContentView(Context context, ProblemPost post) {
        // This card shows no avatar, so the inherited avatar view is hidden on every bind.
        mAvatarView.setVisibility(View.GONE);

        PriceFormatter.showTextViewContent(mTVGoldCoinInfo, post.mRecommendBaseInfo.mGoldCoinInfo, true);
        PriceFormatter.showTextViewContent(mTVSimilarInfo, post.mRecommendBaseInfo.mSimlarInfo, true);
        PriceFormatter.showTextViewContent(mTVRecommendInfo, post.mRecommendBaseInfo.mRecommendInfo, true);
        // Only the title is parsed as HTML; the other texts are passed as plain strings.
        PriceFormatter.showTextViewContent(mTVTitle, Html.fromHtml(post.mCommonCardInfo.mTitle), true);

        if("health".equals(post.getContentTypeText())) {
            mWIVImage.setVisibility(View.VISIBLE);
            mWIVImage.setDefaultResourceId(AppResourceIds.ColorIds.bg_recommend_card_health_image);
            // With an empty URL no image load starts, and only the default resource id set above
            // applies.
            if (!TextUtils.isEmpty(post.mCommonCardInfo.mImage)) {
                mWIVImage.setImageURL(post.mCommonCardInfo.mImage, context);
            }
        } else {
            mWIVImage.setVisibility(View.GONE);
        }

        PriceFormatter.showTextViewContent(mTVDesc, post.mCommonCardInfo.mDesc, true);

        // Both branches set the background and padding, so a view that earlier showed a
        // similar_problem post does not keep its bubble.
        if ("similar_problem".equals(post.getContentTypeText())) {
            mTVDesc.setBackgroundResource(AppResourceIds.DrawableIds.disease_detail_problem_bubble);
            int padding = AppUtils.dpToPx(context, 5.0f);
            // Padding is 2, 3, 2 and 2 times the 5 dp unit for left, top, right and bottom. For
            // example, if dpToPx returns 10, that gives 20, 30, 20 and 20 px.
            mTVDesc.setPadding(padding * 2, padding * 3, padding * 2, padding * 2);
        } else {
            mTVDesc.setBackgroundResource(android.R.color.transparent);
            mTVDesc.setPadding(0, 0, 0, 0);
        }
        if("health".equals(post.getContentTypeText())){
            mTVTitle.setMaxLines(2);
            mTVTitle.setEllipsize(TextUtils.TruncateAt.END);
            mTVDesc.setMaxLines(2);
        }else{
            // Integer.MAX_VALUE lifts the two-line limit that a health post may have set on the
            // title.
            mTVTitle.setMaxLines(Integer.MAX_VALUE);
            mTVDesc.setMaxLines(3);
        }
    }
}
