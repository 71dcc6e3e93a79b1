/*
 * List adapter over the report activity's reason strings that keeps at most one reason selected.
 * It reads both the list and the checked index straight from the activity. Checking a row's box
 * stores that position and redraws the list, and the chosen row's box is then locked in the
 * checked state.
 */
package me.garsavio.media.community.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import me.garsavio.media.AppResources;

final class ReportReasonAdapter extends BaseAdapter {

    final CommunityReportActivity activity;

    ReportReasonAdapter(final CommunityReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both count as zero rows.
        if (activity.reportList == null || activity.reportList.size() == 0) {
            return 0;
        } else {
            return activity.reportList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        if (activity.reportList != null && activity.reportList.size() > 0) {
            return activity.reportList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        if (activity.reportList != null && activity.reportList.size() > 0) {
            return activity.reportList.get(position).hashCode();
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommunityReportActivity.ReportItemHolder holder;
        // A row is inflated only when no recycled view is passed in; the holder is stored as the
        // tag, so recycled rows skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(AppResources.ResLayout.cell_post_report, null);
            holder = activity.new ReportItemHolder();
            holder.mCheckBox = (CheckBox) convertView.findViewById(AppResources.ResId.post_report_reason_cb);
            holder.titleView = (TextView) convertView.findViewById(AppResources.ResId.post_report_reason_tv);
            convertView.setTag(holder);
        }

        holder = (CommunityReportActivity.ReportItemHolder) convertView.getTag();
        holder.titleView.setText(activity.reportList.get(position));

        // Listeners are replaced on each bind, so a recycled row reports its current position
        // rather than the one it was first made for.
        holder.mCheckBox.setOnCheckedChangeListener(new ReportReasonCheckedListener(this, position));
        holder.titleView.setOnClickListener(new ReportReasonClickListener(this, holder));

        // The selected row's box is disabled so tapping cannot uncheck it; every other row is
        // unchecked and enabled. For example, with mCheckedIndex 2, only row 2 shows as checked.
        if (activity.mCheckedIndex == position) {
            holder.mCheckBox.setChecked(true);
            holder.mCheckBox.setEnabled(false);
        } else {
            holder.mCheckBox.setChecked(false);
            holder.mCheckBox.setEnabled(true);
        }

        return convertView;
    }
}
