package me.garsavio.live;

import android.view.View;

/**
 * Passes each click, together with the clicked view, to the held LiveDetailActivity's
 * onClickToChangeTab; the stored processor reference is not used in onClick.
 */
final class TabChangeClickListener implements View.OnClickListener {

  final LiveDetailActivity$$Processor processor;
  final LiveDetailActivity activity;

  TabChangeClickListener(LiveDetailActivity$$Processor processor, LiveDetailActivity activity) {
    this.processor = processor;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    this.activity.onClickToChangeTab(view);
  }
}
