/*
 * Connects the date and time editing views of an EHRToolEditFragment. It looks up views in the
 * fragment's root by resource name, attaches click listeners to the date and time cells, then
 * stores the four views in the fragment's fields.
 */
package me.garsavio.ehr.tool;

import android.view.View;

import me.garsavio.g7anno.processor.V4FragmentProcessor;

public class EHRToolEditFragment$$Processor <T extends EHRToolEditFragment> extends V4FragmentProcessor<T> {
  @Override
  protected void bindViewsInternal(final T target, View root) {
    // binding for ClickResponder annotation.
    View view = getView(root, "view_ehr_datetime_edit_rl_date", null);
    if (view != null) {
      view.setOnClickListener(new DateCellClickListener(this, target));
    }

    view = getView(root, "view_ehr_datetime_edit_rl_time", null);
    if (view != null) {
      view.setOnClickListener(new TimeCellClickListener(this, target));
    }

    target.mDateCell = (android.view.ViewGroup) getView(root, "view_ehr_datetime_edit_rl_date", target.mDateCell);
    target.mTimeCell = (android.view.ViewGroup) getView(root, "view_ehr_datetime_edit_rl_time", target.mTimeCell);
    target.mTxtDate = (android.widget.TextView) getView(root, "view_ehr_datetime_edit_tv_date", target.mTxtDate);
    target.mTxtTime = (android.widget.TextView) getView(root, "view_ehr_datetime_edit_tv_time", target.mTxtTime);

  }

}
