/*
 * Binds a history row's time and value text views, found by resource name in the row view, into
 * its HistoryHolder.
 */
package me.garsavio.ehr.tool;

import android.view.View;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class EHRToolHistoryActivity$HistoryHolder$$Processor <T extends EHRToolHistoryActivity.HistoryHolder> extends GeneralProcessor<T> {
  @Override
  protected void bindViewsInternal(T target, View root) {
    target.mTxtTime = (android.widget.TextView) getView(root, "cell_ehr_history_tv_time", target.mTxtTime);
    target.mTxtValue = (android.widget.TextView) getView(root, "cell_ehr_history_tv_value", target.mTxtValue);

  }

}
