/*
 * Renders an image chat message on one side of a live conversation: the user's own messages use
 * the right-hand layout and all others the left-hand one. setData first binds the shared header
 * through the parent class, then draws the image into that side's view. showImage prefers a local
 * URI over a remote URL, and setImageLayout sizes the surrounding content frame before the bitmap
 * or URL is loaded. For own messages, the send progress bar and the failure button follow the
 * message's send status.
 */
package me.garsavio.live.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import me.garsavio.cyutil.image.ImageUtils;
import me.garsavio.cyutil.garsavio.DensityUtil;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.live.LiveResources;
import me.garsavio.live.model.LiveMessage;
import me.garsavio.live.widget.LiveWebImageView;

public class LiveImageViewHolder extends LiveMsgViewHolder<LiveMessage.ImageMessage> {

	/**
	 * Fallback frame size in pixels, kept when a measured dimension is not positive;
	 * DEFAULT_HEIGHT is also passed as both bounds when building a local thumbnail.
	 */
	private static final int DEFAULT_WIDTH = 270;
	private static final int DEFAULT_HEIGHT = 410;

	@ViewBinding(idStr = "live_msg_left_image_content")
	protected LiveWebImageView mLeftImageContent;

	@ViewBinding(idStr = "live_msg_right_image_content")
	protected LiveWebImageView mRightImageContent;

	@ViewBinding(idStr = "live_msg_right_image_fail")
	protected ImageView mSendFailButton;

	@ViewBinding(idStr = "live_msg_right_image_progressbar")
	protected ProgressBar mSendProgressBar;

	@ViewBinding(idStr = "live_msg_layout_content")
	protected FrameLayout mContentLayout;

	private static final String tag = "LiveImageViewHolder";

	@Override
	public int getViewLayout(LiveMessage.ImageMessage item) {
		return item.isMine ? LiveResources.LayoutRes2.cell_live_image_right : LiveResources.LayoutRes2.cell_live_image_left;
	}

	@Override
	protected void setData(Context context, LiveMessage.ImageMessage item) {
		// Calling super first binds the time, avatar, name and role before the image.
		super.setData(context, item);

		if (item.isMine) {
			showImage(mRightImageContent, context, item);
		} else {
			showImage(mLeftImageContent, context, item);
		}
	}

	/**
	 * 描述：按一定比例设置宽高();
	 */
	private void showImage(LiveWebImageView view, Context context, LiveMessage.ImageMessage msg) {
		if (msg.isMine) {
			mSendProgressBar.setVisibility(LiveMessage.SendStatus.uploading.equals(msg.status) ? View.VISIBLE : View.GONE);
			mSendFailButton.setVisibility(LiveMessage.SendStatus.failed.equals(msg.status) ? View.VISIBLE : View.GONE);
			// A new listener is attached on every bind, so a resend refers to the message of this
			// bind.
			mSendFailButton.setOnClickListener(new ResendClickListener(this, msg));
		}

		view.setDefaultResourceId(LiveResources.DrawableRes2.default_thumb);

		// A local URI wins over remoteUrl; with neither, nothing is loaded and only the default
		// resource is set.
		if (msg.localUri != null && !TextUtils.isEmpty(msg.localUri.toString())) {
			setImageLayout(context, view, msg.localUri.toString(), msg.isMine, false);
			Bitmap thumb = ImageUtils.getThumb(context, msg.localUri, DEFAULT_HEIGHT, DEFAULT_HEIGHT);
			if (thumb != null) {
				view.setScaleType(ImageView.ScaleType.FIT_CENTER);
				view.setImageBitmap(thumb);
			}
		} else if (!TextUtils.isEmpty(msg.remoteUrl)) {
			setImageLayout(context, view, msg.remoteUrl, msg.isMine, true);
			view.setImageURL(msg.remoteUrl, context, false);
		}

	}

	private void setImageLayout(Context context, LiveWebImageView view, String url, boolean isMine, boolean isRemote) {
		//默认图片
		int width = me.garsavio.cyutil.garsavio.DensityUtil.dip2px(context, me.garsavio.cyutil.garsavio.DensityUtil.px2dip(context, DEFAULT_WIDTH));
		int height = me.garsavio.cyutil.garsavio.DensityUtil.dip2px(context, me.garsavio.cyutil.garsavio.DensityUtil.px2dip(context, DEFAULT_HEIGHT));

		if (isRemote) {
			view.setScaleType(ImageView.ScaleType.FIT_XY);
			// Called for its effect before the getFinallyWidth and getFinallyHeight reads below;
			// its return value is not used.
			view.getWidthAndHeight(url);
			if (view.getFinallyWidth() > 0) {
				width = view.getFinallyWidth();
			}
			if (view.getFinallyHeight() > 0) {
				height = view.getFinallyHeight();
			}
		} else {
			view.setScaleType(ImageView.ScaleType.CENTER_CROP);
			int[] localWH = view.getLocalWidthAndHeight(context, Uri.parse(url));
			int[] finalWH = view.calculateFinallyWH(localWH[0], localWH[1]);
			if (finalWH[0] > 0) {
				width = finalWH[0];
			}
			if (finalWH[1] > 0) {
				height = finalWH[1];
			}
		}

		// The size goes on the frame around the image, not on the image view itself.
		ViewGroup.LayoutParams layoutParams = mContentLayout.getLayoutParams();
		layoutParams.width = width;
		layoutParams.height = height;
		mContentLayout.setLayoutParams(layoutParams);
	}

	@Override
	public boolean fitObject(LiveMessage.ImageMessage item, View view) {
		// True only when the view's id is the cell id for this message's side: own messages need
		// the right-hand id, all others the left-hand one.
		int viewId = view.getId();
		return viewId == (item.isMine ? LiveResources.IdRes2.cell_live_image_right : LiveResources.IdRes2.cell_live_image_left);
	}
}
