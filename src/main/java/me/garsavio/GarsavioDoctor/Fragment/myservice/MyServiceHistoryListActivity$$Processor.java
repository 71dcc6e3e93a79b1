/*
 * Binds MyServiceHistoryListActivity. It resolves the layout by name, fills the frame field, and
 * copies three intent extras into its fields.
 */
package me.garsavio.GarsavioDoctor.Fragment.myservice;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class MyServiceHistoryListActivity$$Processor<T extends MyServiceHistoryListActivity> extends ActivityProcessor<T> {
  protected int layoutResource(T t, Context c) {
    return t.getResources().getIdentifier("activity_ms_history_list", "layout", c.getPackageName());
  }

  protected void bindViewsInternal(T t) {
    t.mFHistory = (FrameLayout)getView(t, "ms_history_fl_history", t.mFHistory);
  }

  protected void parseExtrasInternal(T t, Bundle data) {
    // A null bundle leaves all three fields unchanged. Each missing key keeps the field's current
    // value.
    if(data != null) {
      t.mType = data.getString("z4", t.mType);
      t.mTitle = data.getString("d5", t.mTitle);
      t.mIsHide = data.getBoolean("Args.ARG_IS_HIDE", t.mIsHide);
    }
  }

}
