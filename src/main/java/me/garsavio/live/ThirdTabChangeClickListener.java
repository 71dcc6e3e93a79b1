package me.garsavio.live;

import android.view.View;

/**
 * Sends each click on its view, with that view, to the held LiveDetailActivity's
 * onClickToChangeTab, the handler shared with the first and second tab listeners.
 */
final class ThirdTabChangeClickListener implements View.OnClickListener {

  final LiveDetailActivity$$Processor processor;
  final LiveDetailActivity activity;

  ThirdTabChangeClickListener(LiveDetailActivity$$Processor processor, LiveDetailActivity activity) {
    this.processor = processor;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    this.activity.onClickToChangeTab(view);
  }
}
