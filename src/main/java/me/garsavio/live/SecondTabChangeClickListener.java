package me.garsavio.live;

import android.view.View;

/**
 * Forwards each click on its view to the held LiveDetailActivity's onClickToChangeTab with that
 * view, the same handler the other tab change listeners call.
 */
final class SecondTabChangeClickListener implements View.OnClickListener {

  final LiveDetailActivity$$Processor processor;
  final LiveDetailActivity activity;

  SecondTabChangeClickListener(LiveDetailActivity$$Processor processor, LiveDetailActivity activity) {
    this.processor = processor;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    this.activity.onClickToChangeTab(view);
  }
}
