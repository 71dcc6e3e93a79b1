/*
 * Supplies the history activity's layout by resource name, binds its empty-text and list views,
 * and reads the "ehrtype" extra into mType.
 */
package me.garsavio.ehr.tool;

import android.content.Context;
import android.os.Bundle;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class EHRToolHistoryActivity$$Processor <T extends EHRToolHistoryActivity> extends ActivityProcessor<T> {
  @Override
  protected int layoutResource(T target, Context context) {
    return target.getResources().getIdentifier("activity_ehr_tool_history", "layout", context.getPackageName());
  }

  @Override
  protected void bindViewsInternal(T target) {
    target.mTvEmpty = (android.widget.TextView) getView(target, "ehr_tool_history_tv_empty", target.mTvEmpty);
    target.mLvList = (android.widget.ListView) getView(target, "ehr_tool_history_lv_list", target.mLvList);

  }

  @Override
  protected void parseExtrasInternal(T target, Bundle bundle) {
    if (bundle != null) {
      // Without an "ehrtype" extra, mType keeps its current value, which is 0 on a fresh instance.
      target.mType = bundle.getInt("ehrtype", target.mType);
    }

  }

}
