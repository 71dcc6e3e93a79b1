/*
 * Binds LiveBottomOptionFragment to its layout, views and extras by resource name. The layout is
 * found by identifier, and three option layouts get click listeners that receive both this
 * processor and the fragment. Two CheckedTextViews are stored in the fragment, and
 * parseExtrasInternal copies the ids, the event bus and the live info from the extras.
 */
package me.garsavio.live;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;

import de.greenrobot.event.EventBus;
import me.garsavio.g7anno.processor.V4FragmentProcessor;
import me.garsavio.live.model.LiveDetail;

public class LiveBottomOptionFragment$$Processor<T extends LiveBottomOptionFragment> extends V4FragmentProcessor<T> {
  /**
   * Returns layout resource id by its identifier.
   */
  @Override protected int layoutResource(T fragment, Context context) {
    // getIdentifier returns 0 when no layout of that name exists in the package.
    return fragment.getResources().getIdentifier("fragment_live_bottom_options", "layout", context.getPackageName());
  }

  @Override protected void bindViewsInternal(T fragment, View view) {
    View savedView;

    /*ID Resource Lookup Block*/
    savedView = getView(view, "live_option_layout_thank", null);
    // Each listener is set only when the view is present in the inflated layout.
    if (savedView != null) {
      savedView.setOnClickListener(new ThankClickListener4(this, fragment));
    }
    savedView = getView(view, "live_option_layout_praise", null);
    if (savedView != null) {
      savedView.setOnClickListener(new PraiseClickListener3(this, fragment));
    }
    savedView = getView(view, "live_option_layout_write", null);
    if (savedView != null) {
      savedView.setOnClickListener(new WriteClickListener(this, fragment));
    }

    fragment.mThankView = (CheckedTextView) getView(view, "live_option_tv_thank", fragment.mThankView);
    fragment.mPraiseView = (CheckedTextView) getView(view, "live_option_tv_praise", fragment.mPraiseView);
  }

  @Override protected void parseExtrasInternal(T fragment, Bundle extras) {
    if (extras != null) {
      // The string keys fall back to the current field values. The bus and live info are assigned
      // only when their key is present, and each cast throws ClassCastException if the stored
      // value has another type.
      fragment.mRoomId = extras.getString("LiveBottomOptionFragment.room_id", fragment.mRoomId);
      fragment.mLectureId = extras.getString("LiveBottomOptionFragment.lecture_id", fragment.mLectureId);
      if (extras.containsKey("ARG_LIVE_EVENT_BUS")) {
        fragment.mEventBus = (EventBus) extras.get("ARG_LIVE_EVENT_BUS");
      }
      if (extras.containsKey("z13")) {
        fragment.mLiveInfo = (LiveDetail.LiveInfo) extras.get("z13");
      }
    }
  }
}
