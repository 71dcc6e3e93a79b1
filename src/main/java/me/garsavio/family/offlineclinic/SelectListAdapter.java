/*
 * Supplies SelectPopupWindow's list with one row per string in its selects list. Rows are recycled
 * through a SelectViewHolder kept in each view's tag. The row at the popup's mSelected index is
 * painted white, and every other row gets the select_item_selector drawable.
 */
package me.garsavio.family.offlineclinic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class SelectListAdapter extends BaseAdapter {
	final SelectPopupWindow popup;

	SelectListAdapter(SelectPopupWindow popup) {
		this.popup = popup;
	}

	public final int getCount() {
		return popup.selects.size();
	}

	public final Object getItem(int position) {
		return popup.selects.get(position);
	}

	public final long getItemId(int position) {
		// The id is the string's hashCode, so two equal strings share an id.
		return popup.selects.get(position).hashCode();
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// Only a new row is inflated and searched for its text view; a recycled row reuses the
		// holder stored in its tag.
		if (convertView == null) {
			Object viewholder;
			convertView = LayoutInflater.from(popup.mContext).inflate(
					me.garsavio.family.AppResourceIds.LayoutRes2.select_lv_item, null);
			viewholder = new SelectPopupWindow.SelectViewHolder();
			((SelectPopupWindow.SelectViewHolder) (viewholder)).mTextView =
					(TextView) convertView
							.findViewById(me.garsavio.family.AppResourceIds.IdRes2.select_lv_item_tv);
			convertView.setTag(viewholder);
		}
		SelectPopupWindow.SelectViewHolder viewholder = (SelectPopupWindow.SelectViewHolder) convertView.getTag();
		viewholder.mTextView.setText((CharSequence) popup.selects.get(position));
		// The background is set on every bind, not only on create, because a recycled row may have
		// been the highlighted one before.
		if (popup.mSelected == position)
			viewholder.mTextView.setBackgroundColor(popup.mContext.getResources().getColor(
					me.garsavio.family.AppResourceIds.ColorRes2.white));
		else
			viewholder.mTextView.setBackgroundResource(me.garsavio.family.AppResourceIds.DrawableRes2.select_item_selector);
		return convertView;
	}
}
