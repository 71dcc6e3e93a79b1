/*
 * Binds LiveRewardFragment's thank and praise text views and copies its event bus and live info
 * from the fragment arguments.
 */
package me.garsavio.live;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import de.greenrobot.event.EventBus;
import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.live.model.LiveDetail;

public class LiveRewardFragment$$Processor<T extends LiveRewardFragment> extends V4FragmentProcessor<T> {
  protected int layoutResource(T target, Context context) {
    return target.getResources().getIdentifier("fragment_live_reward", "layout", context.getPackageName());
  }

  protected void bindViewsInternal(T target, View source) {
    target.mThankView = (TextView) getView(source, "live_reward_tv_thank", target.mThankView);
    target.mPraiseView = (TextView) getView(source, "live_reward_tv_praise", target.mPraiseView);
  }

  protected void parseExtrasInternal(T target, Bundle bundle) {
    if (bundle != null) {
      // Each field is set only when its key exists, so absent keys keep the current value; the raw
      // value is cast, so a value of another type throws ClassCastException.
      if (bundle.containsKey("ARG_LIVE_EVENT_BUS")) {
        target.mEventBus = (EventBus) bundle.get("ARG_LIVE_EVENT_BUS");
      };
      if (bundle.containsKey("z13")) {
        target.mLiveInfo = (LiveDetail.LiveInfo) bundle.get("z13");
      };
    }
  }
}
