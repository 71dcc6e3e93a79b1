/*
 * Base holder for live messages that binds the shared header: timestamp, avatar, display name and
 * role icon. Subclasses call setData through super and then bind their own content. The class also
 * stores an EventBus given from outside, and two width limits computed on first use and cached in
 * static fields shared by all instances.
 */
package me.garsavio.live.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.image.RoundedImageView;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.live.LiveResources;
import me.garsavio.live.model.LiveMessage;
import me.garsavio.live.model.LiveUserInfo;
import me.garsavio.model.account.UserAccount;
import de.greenrobot.event.EventBus;

public abstract class LiveMsgViewHolder<T extends LiveMessage> extends G7ViewHolder<T> {
	@ViewBinding(idStr = "live_msg_tv_time")
	protected TextView mTimeView;

	@ViewBinding(idStr = "live_msg_iv_avatar")
	protected RoundedImageView mAvatarView;

	@ViewBinding(idStr = "live_msg_tv_name")
	protected TextView mNameView;
	
	@ViewBinding(idStr = "live_msg_iv_role")
	protected ImageView mRoleView;

    /**
     * Stays null until setEventBus is called; this class only stores it.
     */
    protected EventBus mEventBus;

    protected static int sMaxContentWidth = -1;
    protected static int sMaxReplyImageWidth = -1;

    public void setEventBus(EventBus bus) {
        mEventBus = bus;
    }

	@Override
	protected void setData(Context context, T item) {
		if(item.timeText != null) {
			mTimeView.setVisibility(View.VISIBLE);
            mTimeView.setText(item.timeText);
		} else {
			mTimeView.setVisibility(View.GONE);
		}

		mAvatarView.setDefaultResourceId(LiveResources.DrawableRes2.default_portrait);
		// The sender's avatar URL wins. Otherwise the current account's portrait is used, but only
		// for own messages still uploading or failed; in all other cases only the default resource
		// is set.
		if(!TextUtils.isEmpty(item.senderInfo.mAvatar)) {
			mAvatarView.setImageURL(item.senderInfo.mAvatar, context);
		} else if(item.isMine && (LiveMessage.SendStatus.uploading.equals(item.status) || LiveMessage.SendStatus.failed.equals(item.status))) {
            mAvatarView.setImageURL(UserAccount.getUser(context.getApplicationContext()).getPortraitUrl(), context);
        }

		LiveUserInfo userInfo = item.senderInfo;
		mAvatarView.setOnClickListener(new AvatarClickListener(this, userInfo));

        if(item.isMine) {
            mNameView.setText(LiveResources.StringRes2.live_list_role_my_name);
        } else {
            mNameView.setText(item.senderInfo.mName);
        }

        // normal hides the icon with INVISIBLE, so it keeps its space. A role that is not normal,
        // admin or speaker shows the icon with whatever image it last had.
        if(LiveUserInfo.Role.normal.equals(item.senderInfo.mRole)) {
            mRoleView.setVisibility(View.INVISIBLE);
        } else {
            mRoleView.setVisibility(View.VISIBLE);
            if(LiveUserInfo.Role.admin.equals(item.senderInfo.mRole)) {
                mRoleView.setImageResource(LiveResources.DrawableRes2.icon_live_role_manager);
            } else if(LiveUserInfo.Role.speaker.equals(item.senderInfo.mRole)) {
                mRoleView.setImageResource(LiveResources.DrawableRes2.icon_live_role_presenter);
            }
        }

	}

    /**
     * Computed once, then cached. If the screen is 1080px wide and dpToPx(100) is 300, the result
     * is 780. Later calls return that value whatever context is passed.
     */
    public static int getMaxContentWidth(Context context) {
        if(sMaxContentWidth < 0) {
            sMaxContentWidth = context.getResources().getDisplayMetrics().widthPixels
                    - AppUtils.dpToPx(context, 100);
        }

        return sMaxContentWidth;
    }

    /**
     * Builds on getMaxContentWidth: with 780 and dpToPx(60) at 180, it caches 600.
     */
    public static int getMaxReplyImageWidth(Context context) {
        if(sMaxReplyImageWidth < 0) {
            sMaxReplyImageWidth = getMaxContentWidth(context) - AppUtils.dpToPx(context, 60);
        }

        return sMaxReplyImageWidth;
    }
}
