/*
 * Wires EHRToolDetailActivity by resource and key names. It finds the layout by name, attaches
 * click listeners to the backward, forward and view-all views, and fills the annotated view
 * fields. It also routes the "ehrrecords" broadcast to onRecordsChanged and reads the "ehrtype"
 * extra into mType. The names here match the annotations on the activity's fields and methods, so
 * renaming one side alone breaks the link.
 */
package me.garsavio.ehr.tool;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import me.garsavio.g7anno.processor.ActivityProcessor;

/**
 * Binds the layout, views, arrow clicks, record broadcast and "ehrtype" extra of
 * EHRToolDetailActivity by resource name.
 */
public class EHRToolDetailActivity$$Processor<T extends EHRToolDetailActivity> extends ActivityProcessor<T> {

  @Override
  protected int layoutResource(T activity, Context context) {
    // getIdentifier looks the layout up by name in the app's package and returns 0 when no such
    // layout exists.
    return activity.getResources().getIdentifier("activity_ehr_tool_detail", "layout", context.getPackageName());
  }

  @Override
  protected void bindViewsInternal(T activity) {
    View view = getView(activity, "ehr_tool_detail_iv_backward", null);
    // A listener is attached only when its view was found, so a layout without one of these ids
    // leaves that control without a click handler.
    if (view != null) {
      view.setOnClickListener(new BackwardClickListener(this, activity));
    }
    view = getView(activity, "ehr_tool_detail_iv_forward", null);
    if (view != null) {
      view.setOnClickListener(new ForwardClickListener(this, activity));
    }
    view = getView(activity, "ehr_tool_detail_tv_view_all", null);
    if (view != null) {
      view.setOnClickListener(new ViewAllClickListener(this, activity));
    }
    activity.mPeriodView = (TextView) getView(activity, "ehr_tool_detail_tv_period", activity.mPeriodView);
    activity.mForwardView = getView(activity, "ehr_tool_detail_iv_forward", activity.mForwardView);
    activity.mChartView = getView(activity, "ehr_tool_detail_layout_chart", activity.mChartView);
    activity.mCountView = (TextView) getView(activity, "ehr_tool_detail_tv_count", activity.mCountView);
    activity.mRecordList = (ListView) getView(activity, "ehr_tool_detail_lv_records", activity.mRecordList);
  }

  @Override
  protected String[] getBroadcastActions(T activity) {
    return new String[] { "ehrrecords" };
  }

  @Override
  public void onReceiveBroadcastInternal(T activity, Intent intent) {
    if ("ehrrecords".equals(intent.getAction())) {
      activity.onRecordsChanged(activity, intent);
    }
  }

  @Override
  protected void parseExtrasInternal(T activity, Bundle bundle) {
    // With no extras at all, or no "ehrtype" key, mType keeps its current value, which for a new
    // activity is 0.
    if (bundle != null) {
      activity.mType = bundle.getInt("ehrtype", activity.mType);
    }
  }
}
