/*
 * Supplies TimeFilterWindow's right list with one row per entry of the days array, reusing
 * cell_time_filter rows through a TimeFilterViewHolder in the tag. Unlike the left adapter, it
 * sets only the text, so each row keeps the marker and background its layout gives it.
 */
package me.garsavio.family.offlineclinic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class TimeFilterRightAdapter extends BaseAdapter {
	final TimeFilterWindow popup;

	TimeFilterRightAdapter(TimeFilterWindow popup) {
		this.popup = popup;
	}

	public final int getCount() {
		return popup.days.length;
	}

	public final Object getItem(int position) {
		return popup.days[position];
	}

	public final long getItemId(int position) {
		// The id is the string's hashCode, so equal day texts share an id.
		return popup.days[position].hashCode();
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// Only a new row is inflated and searched for its views; a recycled row reuses its holder.
		if (convertView == null) {
			Object holder = new TimeFilterWindow.TimeFilterViewHolder();
			convertView = LayoutInflater.from(popup.mContext).inflate(
					me.garsavio.family.AppResourceIds.LayoutRes2.cell_time_filter, null);
			((TimeFilterWindow.TimeFilterViewHolder) (holder)).mTextView =
					(TextView) convertView
							.findViewById(me.garsavio.family.AppResourceIds.IdRes2.cell_time_filter_tv);
			((TimeFilterWindow.TimeFilterViewHolder) (holder)).mTag =
					convertView.findViewById(me.garsavio.family.AppResourceIds.IdRes2.cell_time_filter_tag);
			convertView.setTag(holder);
		}
		((TimeFilterWindow.TimeFilterViewHolder) convertView.getTag()).mTextView.setText(popup.days[position]);
		return convertView;
	}
}
