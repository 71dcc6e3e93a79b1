/*
 * Renders one CommonAdDetail into the cell_common_ad layout. setData first checks that there is an
 * image URL, then applies the bottom line and cancel button flags and sizes the image container to
 * the ad's aspect ratio. It then loads the image with Picasso and attaches click listeners to the
 * image and the cancel button. The @ViewBinding id names match the ones CommonAdHolder$$Processor
 * looks up.
 */
package me.garsavio.base.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

import me.garsavio.G7Annotation.Adapter.G7ViewHolder;
import me.garsavio.base.R;
import me.garsavio.base.image.WebImageView;
import me.garsavio.cyutil.os.ScreenUtils;
import me.garsavio.g7anno.annotation.ViewBinding;

public class CommonAdHolder extends G7ViewHolder<CommonAdDetail> {
	private static final String tag = CommonAdHolder.class.getSimpleName();
	@ViewBinding(idStr = "common_ad_layout")
	public View rootView;
	
	@ViewBinding(idStr = "common_ad_image_layout")
	public RelativeLayout adImageLayout;
	
	@ViewBinding(idStr = "common_ad_image")
	public WebImageView adImageView;
	
	@ViewBinding(idStr = "common_ad_cancel")
	public ImageView cancelButton;
	
	@ViewBinding(idStr = "common_ad_bottom_line")
	public View bottomLine;
	
	@SuppressWarnings("deprecation")
	@Override
	public void setData(Context context, final CommonAdDetail data) {
		// Without an image URL nothing is set up, so the views keep whatever state the layout or
		// an earlier bind left them in.
		if (data == null || data.imageInfo == null || TextUtils.isEmpty(data.imageInfo.imageUrl)) {
			return;
		}

		// The line is only ever switched to visible here; when the flag is false, it keeps its
		// current visibility.
		if (data.isShowBottomLine) {
			bottomLine.setVisibility(View.VISIBLE);
		}
		
		cancelButton.setVisibility(data.isShowCancel ? View.VISIBLE : View.GONE);
		
		int imageHeight = 0;
		// With a missing or zero dimension, the height is computed from a 320 by 90 ratio instead.
		if (data.imageInfo.height > 0 && data.imageInfo.width > 0) {
			imageHeight = ScreenUtils.getHeightWithWidth(context, data.imageInfo.width, data.imageInfo.height);
		} else {
			imageHeight = ScreenUtils.getHeightWithWidth(context, 320, 90);
		}
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageHeight);
		adImageLayout.setLayoutParams(params);
		
		Picasso.with(context.getApplicationContext()).load(data.imageInfo.imageUrl).into(adImageView, new AdImageLoadCallback(this));
		
		adImageView.setOnClickListener(new AdImageClickListener(this, context, data));
		
		cancelButton.setOnClickListener(new AdCancelClickListener(this, context, data));
	}
	
	@Override
	public int getViewLayout(CommonAdDetail data) {
		return R.layout.cell_common_ad;
	}
}
