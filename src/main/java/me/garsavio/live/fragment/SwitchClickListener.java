/*
 * Forwards clicks on the banner's switch view to LiveBannerFragment.onSwitchClick, which decides
 * the action from the current live state and the viewer's role.
 */
package me.garsavio.live.fragment;

import android.view.View;

final class SwitchClickListener implements View.OnClickListener {
	final LiveBannerFragment fragment;
      final LiveBannerFragment$$Processor processor;
      
	 SwitchClickListener (LiveBannerFragment$$Processor processor, LiveBannerFragment fragment) {
		this.processor = processor;
		this.fragment = fragment;
	}
	@Override
	public final void onClick(View view) {
		fragment.onSwitchClick(view);
	 }
  }
