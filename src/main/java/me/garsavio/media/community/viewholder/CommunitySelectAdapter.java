/*
 * Lists communities by name for a selection list, showing the selected-status image on each row
 * whose name equals the selectName passed in.
 */
package me.garsavio.media.community.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.media.AppResources;
import me.garsavio.media.model.data.CommunityBrief;

public final class CommunitySelectAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<CommunityBrief> mItems;
	private String selectName;
	
	public CommunitySelectAdapter(Context context, String selectName, ArrayList<CommunityBrief> items) {
	    this.mContext = context;
	    this.selectName = selectName;
	    this.mItems = items;
    }
	
	@Override
	public final int getCount() {
		// A null or empty item list gives a count of zero, so the list asks getView for no rows.
		if ((null == mItems) || (mItems.size() == 0)) return 0;
		else return mItems.size();
	}

	@Override
	public final Object getItem(int position) {
		// Out-of-range positions return null; getView dereferences the item, so it must only be
		// asked for positions below getCount.
		return (position < mItems.size() && position >= 0) ? mItems.get(position) : null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (null == convertView) {
			// Inflated without a parent and reused as is when convertView is given, since both
			// views are looked up again on every call.
			convertView = LayoutInflater.from(mContext).inflate(AppResources.ResLayout.cell_community_list_item, null);
		}

		CommunityBrief item = (CommunityBrief) this.getItem(position);
		TextView communityName = (TextView) convertView.findViewById(AppResources.ResId.community_name_tv);
		ImageView selectedImg = (ImageView) convertView.findViewById(AppResources.ResId.community_selected_status_iv);
		communityName.setText(item.communityName);
		
		// communityName must be non-null; matching is exact, so only rows whose name equals
		// selectName show the status image.
		if (item.communityName.equals(selectName)) {
			selectedImg.setVisibility(View.VISIBLE);
		} else {
			selectedImg.setVisibility(View.GONE);
		}
		return convertView;
	}
}
