/*
 * Fills NewsDetailActivity once the news detail request returns. The loaded item becomes the
 * shared CommonCommentActivity.sNews, the view is built, the item is marked read, and the share,
 * favor and comment counters are shown. A failure or a null item leaves the screen untouched.
 */
package me.garsavio.media.news;

import android.view.View;

import me.garsavio.media.AppResources;
import me.garsavio.model.datamanager.NewsReadStatus;
import me.garsavio.model.network.NetworkOperation;
import me.garsavio.model.network.NetworkOperation.OperationListener;
import me.garsavio.model.network.NetworkOperation.OperationResult;

final class NewsDetailLoadedCallback implements OperationListener {
    
    NewsDetailLoadedCallback(NewsDetailActivity activity) {
        this.detailActivity = activity;
    }
    
    final NewsDetailActivity detailActivity;

    @Override
    public final void operationExecutedSuccess(NetworkOperation networkOperation, OperationResult operationResult) {
        // The cast throws if the result data is not a NewsNormalItem.
        final NewsNormalItem item = (NewsNormalItem) operationResult.getData();
        if (item != null) {
            // The field is assigned before the view calls below, and every counter after this line
            // reads the static field rather than the local item.
            CommonCommentActivity.sNews = item;
            this.detailActivity.getShareContentFromNews();
            this.detailActivity.setupView();
            NewsReadStatus.markNewsRead(this.detailActivity, this.detailActivity.mNewsId, item.getDate());
            this.detailActivity.mComponent.setTextRightBtn(String.valueOf(CommonCommentActivity.sNews.getShareNum()), AppResources.ResDrawable.icon_share_news);
            this.detailActivity.mComponent.setTextRightBtn2(String.valueOf(CommonCommentActivity.sNews.getFavorNum()), CommonCommentActivity.sNews.isFavor() ? AppResources.ResDrawable.icon_favor_green : AppResources.ResDrawable.icon_unfavored_green);
            // With zero comments the comment block is hidden. Otherwise it is shown with the
            // count, so 7 comments sets the text to 7.
            if (CommonCommentActivity.sNews.getCommentNum() == 0) {
                this.detailActivity.findViewById(AppResources.ResId.media_share_layout_comments).setVisibility(View.GONE);
                return;
            } else {
                this.detailActivity.findViewById(AppResources.ResId.media_share_layout_comments).setVisibility(View.VISIBLE);
                this.detailActivity.mTextComments.setText(String.valueOf(CommonCommentActivity.sNews.getCommentNum()));
                return;
            }
        }
    }
    
    @Override
    public final void operationExecutedFailed(NetworkOperation networkOperation, Exception exception) {
    }
}
