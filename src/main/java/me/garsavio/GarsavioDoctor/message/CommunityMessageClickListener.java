/*
 * Handles a tap on a community message row. It first hides the row's badge and calls the holder's
 * updateViewState with the message id. Then, if the message has a target type, it logs the click
 * and routes by that type to a post, floor, user page or news screen, or else hands the whole
 * message to MessageUtils.openUrlJump. The holder, message and context are fixed at construction,
 * so each listener belongs to one bound row.
 */
package me.garsavio.GarsavioDoctor.message;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.cyutil.garsavio.NumberParser;
import me.garsavio.media.community.activity.CommunityFloorDetailActivity;
import me.garsavio.media.community.activity.CommunityPostDetailActivity;
import me.garsavio.media.news.NewsDetailActivity;
import me.garsavio.model.app.GarsavioApp;
import me.garsavio.model.data.usercenter.MessageInfo;
import me.garsavio.model.utils.EventLogger;

import java.util.Locale;

final class CommunityMessageClickListener
        implements View.OnClickListener
{
    final CommunityMessageViewHolder mHolder;
    final MessageInfo mInfo;
    final Context context;

    CommunityMessageClickListener(CommunityMessageViewHolder holder, MessageInfo info, Context context)
    {
        this.mHolder = holder;
        this.mInfo = info;
        this.context = context;
    }

    @Override
    public final void onClick(View view)
    {
        // The badge is hidden and the view state updated before any routing, so both happen even
        // when targetType is empty and nothing else follows.
        mHolder.mBadge.setVisibility(View.GONE);
        mHolder.updateViewState(mInfo.id, context);
        // TextUtils.isEmpty covers both null and "", and in either case the click ends here with
        // no event logged and no navigation.
        if (!TextUtils.isEmpty(this.mInfo.extraInfo.targetType)) {
            EventLogger.getInstance(GarsavioApp.getAppContext()).addEvent("MsgCenterItemClick", "click_position", mInfo.extraInfo.targetType);
            String targetType = mInfo.extraInfo.targetType;
            switch(targetType)
            {
                case "post":
                    NV.o(this.context, CommunityPostDetailActivity.class, "post_id", Integer.valueOf(this.mInfo.extraInfo.postId));
                    return;
                case "floor":
                    NV.o(this.context, CommunityFloorDetailActivity.class, "floor_id", Integer.valueOf(this.mInfo.extraInfo.floorId), "show_post", Boolean.valueOf(true));
                    return;
                case "user":
                    // Locale.US keeps the %d digits in ASCII whatever the device locale is; for
                    // example, user id 42 gives "/community/wap/home/page/other/42/", passed under
                    // key "z5".
                    NV.o(this.context, CommonWebViewActivity40.class, "z5", String.format(Locale.US, "/community/wap/home/page/other/%d/", Integer.valueOf(this.mInfo.extraInfo.fromUser.id)));
                    return;
                case "news":
                    // newsId is held as text, so it is parsed to an int with NumberParser before
                    // being passed under "z0".
                    NV.o(this.context, NewsDetailActivity.class, "z0", Integer.valueOf(NumberParser.parseInt(this.mInfo.extraInfo.newsId)));
                    return;
                // Any non-empty type not listed above, including unknown ones, falls back to the
                // URL jump with the whole message.
                default:
                    MessageUtils.openUrlJump(context, this.mInfo);
                    return;
            }
        }
    }
}
