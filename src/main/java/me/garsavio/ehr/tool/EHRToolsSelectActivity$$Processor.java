/*
 * Binds the select activity's list view by its resource name, and resolves the layout id from its
 * name at run time through getIdentifier in the host's package.
 */
package me.garsavio.ehr.tool;

import android.content.Context;
import android.widget.ListView;

import me.garsavio.g7anno.processor.ActivityProcessor;

public class EHRToolsSelectActivity$$Processor<T extends EHRToolsSelectActivity> extends ActivityProcessor<T> {
  @Override
  protected void bindViewsInternal(T host) {
    host.mListView = (ListView) getView(host, "activity_ehr_healthtoolsselect_listview", host.mListView);
  }

  @Override
  protected int layoutResource(T host, Context context)
  {
    // getIdentifier returns 0 when no layout with this name exists.
    return host.getResources().getIdentifier("activity_ehr_healthtoolselect", "layout", context.getPackageName());
  }
}
