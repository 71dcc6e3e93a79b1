/*
 * A full-screen popup listing strings for the user to pick one. SelectListAdapter draws the rows.
 * SelectItemClickListener reports a tap to the OneSelectListener and records mSelected, and
 * SelectDismissTouchListener closes the popup on a touch of the content view. setCurrentSelect
 * does not refresh the list, so a change made while the popup is shown appears only when rows are
 * next bound.
 */
package me.garsavio.family.offlineclinic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

public final class SelectPopupWindow extends PopupWindow {

	public static final class SelectViewHolder {
		TextView mTextView;
	}

	protected Context mContext;
	protected ListView mListView;
	ArrayList<String> selects;

	public interface OneSelectListener {
		void onSelected(String s);
	}

	OneSelectListener mSelectListener;

	/**
	 * Index of the highlighted row. It starts at 0, so the first entry is highlighted until
	 * setCurrentSelect or a tap changes it.
	 */
	int mSelected;

	public SelectPopupWindow(Context context, ArrayList<String> selects) {
		super(context);
		mSelected = 0;
		mContext = context;
		// A null or empty list is replaced by a new empty one, so the adapter can call size()
		// after construction; a non-empty list is kept by reference, not copied.
		if (selects != null && selects.size() > 0)
			this.selects = selects;
		else
			this.selects = new ArrayList<String>();
		// initView needs mContext and selects set first, because the adapter it installs reads
		// both.
		initView();
	}

	protected final void initView() {
		View view = LayoutInflater.from(mContext).inflate(
				me.garsavio.family.AppResourceIds.LayoutRes2.select_one_list, null);
		setContentView(view);
		// -1 is MATCH_PARENT, so the popup covers its whole parent in both directions.
		setWidth(-1);
		setHeight(-1);
		// A BitmapDrawable with no bitmap gives the popup a background that draws nothing.
		setBackgroundDrawable(new BitmapDrawable(
				mContext.getResources(), (Bitmap) null));
		setFocusable(true);
		getContentView().setFocusableInTouchMode(true);
		getContentView().setOnTouchListener(new SelectDismissTouchListener(this));
		mListView = (ListView) view
				.findViewById(me.garsavio.family.AppResourceIds.IdRes2.select_one_list_lv);
		mListView.setAdapter(new SelectListAdapter(this));
		mListView.setOnItemClickListener(new SelectItemClickListener(this));
	}

	public final void setSelectListener(OneSelectListener listener) {
		mSelectListener = listener;
	}

	public final void setCurrentSelect(String current) {
		// An empty or null value, or one not in the list, leaves mSelected unchanged. With
		// duplicates the first match wins; for example, "B" in ["A","B","C"] sets mSelected to 1.
		if (!TextUtils.isEmpty(current) && selects != null) {
			for (int i = 0; i < selects.size(); i++)
				if (current.equals(selects.get(i))) {
					mSelected = i;
					break;
				}

		}
	}

}
