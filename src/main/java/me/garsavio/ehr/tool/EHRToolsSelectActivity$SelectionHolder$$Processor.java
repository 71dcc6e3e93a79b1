/*
 * Fills the five view fields of a selection row holder. It looks up each view by resource name
 * inside the given row view, passing along the field's current value with each name. A holder must
 * be bound this way before setData uses its fields, or they stay null. mButtonContainer is kept as
 * a plain View because only its background, tag and clicks are used.
 */
package me.garsavio.ehr.tool;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;

public class EHRToolsSelectActivity$SelectionHolder$$Processor<T extends EHRToolsSelectActivity.SelectionHolder> extends GeneralProcessor<T> {
  @Override
  protected void bindViewsInternal(T host, View source) {
    host.mTxtName = ((TextView)getView(source, "cell_healthtool_select_tv_name", host.mTxtName));
    host.mIvIcon = ((ImageView)getView(source, "cell_healthtool_select_iv_icon", host.mIvIcon));
    host.mIvActionIcon = ((ImageView)getView(source, "cell_healthtool_select_iv_actionicon", host.mIvActionIcon));
    host.mTxtAction = ((TextView)getView(source, "cell_healthtool_select_tv_action", host.mTxtAction));
    host.mButtonContainer = getView(source, "cell_healthtool_select_rr_buttoncontainer", host.mButtonContainer);
  }
}
