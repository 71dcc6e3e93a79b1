/*
 * Forwards each click on the view it is attached to to the held LiveDetailActivity's
 * onClickBannerShow, passing the clicked view; both references are set once at construction.
 */
package me.garsavio.live;

import android.view.View;

final class BannerShowClickListener implements View.OnClickListener {

  final LiveDetailActivity$$Processor processor;
  final LiveDetailActivity activity;

  BannerShowClickListener(LiveDetailActivity$$Processor processor, LiveDetailActivity activity) {
    this.processor = processor;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    this.activity.onClickBannerShow(view);
  }
}
