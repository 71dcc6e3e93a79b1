/*
 * Supplies TimeFilterWindow's left list with one row per entry of the popup's weeks array. Rows
 * use the cell_time_filter layout, with a TimeFilterViewHolder stored in each row's tag. Each bind
 * sets the text, shows the tag marker on the last two rows only, and paints the row at mLeftSelect
 * white and the rest gray.
 */
package me.garsavio.family.offlineclinic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class TimeFilterLeftAdapter extends BaseAdapter {
	final TimeFilterWindow popup;

	TimeFilterLeftAdapter(TimeFilterWindow popup) {
		this.popup = popup;
	}

	public final int getCount() {
		return popup.weeks.length;
	}

	public final Object getItem(int position) {
		return popup.weeks[position];
	}

	public final long getItemId(int position) {
		// The id is the string's hashCode, so equal week texts share an id.
		return popup.weeks[position].hashCode();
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
		TimeFilterWindow.TimeFilterViewHolder holder = (TimeFilterWindow.TimeFilterViewHolder) convertView.getTag();
		// The marker and the background are set on every bind because rows are recycled. For
		// example, with five weeks, positions 3 and 4 show the marker and positions 0 to 2 hide
		// it.
		holder.mTextView.setText(popup.weeks[position]);
		// only the last two entries show the tag marker
		if (position == popup.weeks.length - 1 || position == popup.weeks.length - 2)
			holder.mTag.setVisibility(View.VISIBLE);
		else
			holder.mTag.setVisibility(View.GONE);
		// The white row shows the chosen week, which TimeFilterLeftItemClickListener stores in
		// mLeftSelect.
		if (popup.mLeftSelect == position)
			convertView.setBackgroundColor(popup.mContext.getResources().getColor(
					me.garsavio.family.AppResourceIds.ColorRes2.white));
		else
			convertView.setBackgroundColor(popup.mContext.getResources().getColor(
					me.garsavio.family.AppResourceIds.ColorRes2.filter_bkg_gray));
		return convertView;
	}
}
