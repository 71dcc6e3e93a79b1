/*
 * A RoundedImageView subclass whose three constructors and both setImageURL overloads only forward
 * to the parent, so it loads and draws images exactly as RoundedImageView does and adds no state
 * or behaviour of its own.
 */
package me.garsavio.base.plugin.widget;

import android.content.Context;
import android.util.AttributeSet;

import me.garsavio.base.image.RoundedImageView;

public class PluginRoundedImageView extends RoundedImageView {

	public PluginRoundedImageView(Context context) {
		super(context);
	}

	public PluginRoundedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PluginRoundedImageView(Context context, AttributeSet attrs,
								  int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public void setImageURL(String url, Context context) {
		super.setImageURL(url, context);
	}

	@Override
	public void setImageURL(String url, Context context, boolean useCache) {
		super.setImageURL(url, context, useCache);
	}

}
