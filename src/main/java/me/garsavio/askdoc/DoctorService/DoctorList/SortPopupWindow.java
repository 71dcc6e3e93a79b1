/*
 * Shows the sort options as a full-screen popup list, with a check mark on the current sort type.
 * Names and types are parallel arrays read by the same row position. Picking a row stores it as
 * current and reports the sort type to the listener with null filter info, then closes the popup.
 * A touch on the content outside the list also closes it.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.cyutil.os.DeviceInfo;

public final class SortPopupWindow extends PopupWindow implements AdapterView.OnItemClickListener {
    private Context context;
    private FindDoctorFilterFragment.FilterTabChangeListener mFilterTabChangeListener;
    /**
     * The sort type whose row shows the check mark. It must not be null because getView calls
     * equals on it, and onItemClick replaces it with the picked type.
     */
    private String mCurrent;
    /**
     * Read at the same index as mSortType, while getCount uses the length of mSortType, so this
     * array must be at least as long.
     */
    private String[] mSortNames = new String[0];
    private String[] mSortType;

    /**
     * Caches the row's text and check views in the row tag so recycled rows skip findViewById.
     */
    public static final class SortViewHolder {
        ImageView imageview;
        TextView textview;
    }

    public final class SortAdapter extends BaseAdapter {
        public SortAdapter() {
        }

        @Override // android.widget.Adapter
        public final int getCount() {
            return SortPopupWindow.this.mSortType.length;
        }

        @Override // android.widget.Adapter
        public final Object getItem(int position) {
            // No item objects are exposed; onItemClick works from the row position alone.
            return null;
        }

        @Override // android.widget.Adapter
        public final long getItemId(int position) {
            return 0L;
        }

        @Override // android.widget.Adapter
        public final View getView(int position, View convertView, ViewGroup parent) {
            SortViewHolder sortViewHolder;
            // A null convertView means a new row, which is inflated and given its holder; a
            // recycled row reuses the holder stored in its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(SortPopupWindow.this.context).inflate(AppResourceIds.LayoutRes2.cell_find_doctor_filter_sort, (ViewGroup) null);
                sortViewHolder = new SortViewHolder();
                sortViewHolder.textview = (TextView) convertView.findViewById(AppResourceIds.IdRes2.cell_find_doctor_filter_sort_textview);
                sortViewHolder.imageview = (ImageView) convertView.findViewById(AppResourceIds.IdRes2.cell_find_doctor_filter_sort_imageview);
                convertView.setTag(sortViewHolder);
            } else {
                sortViewHolder = (SortViewHolder) convertView.getTag();
            }
            sortViewHolder.textview.setText(SortPopupWindow.this.mSortNames[position]);
            // the check mark is shown only on the current sort type
            sortViewHolder.imageview.setVisibility(SortPopupWindow.this.mCurrent.equals(SortPopupWindow.this.mSortType[position]) ? View.VISIBLE : View.INVISIBLE);
            return convertView;
        }
    }

    /**
     * initView builds the list at once, so the arrays and current value are assigned before it
     * runs.
     */
    public SortPopupWindow(Context context, String current, String[] sortTypes, String[] sortNames) {
        super(context);
        this.context = context;
        this.mCurrent = current;
        this.mSortType = sortTypes;
        this.mSortNames = sortNames;
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(this.context).inflate(AppResourceIds.LayoutRes2.view_find_doctor_filter_sort, (ViewGroup) null);
        setContentView(contentView);
        // The popup covers the screen so a tap outside the list can dismiss
        // it.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(new BitmapDrawable(this.context.getResources(), (Bitmap) null));
        // Being focusable lets the popup receive key events while it is shown.
        setFocusable(true);
        getContentView().setFocusableInTouchMode(true);
        // Touches on the full-screen content that the list does not consume go to
        // PopupTouchDismissListener, which dismisses the popup.
        getContentView().setOnTouchListener(new PopupTouchDismissListener(this));
        ListView listView = (ListView) contentView.findViewById(AppResourceIds.IdRes2.docservice_lv_sort);
        listView.setDivider(this.context.getResources().getDrawable(AppResourceIds.DrawableIds.list_divider_line_bkg));
        // The divider is 0.5 dp converted to pixels, so its thickness follows the screen density.
        listView.setDividerHeight(DeviceInfo.dip2px(this.context, 0.5f));
        listView.setAdapter(new SortAdapter());
        listView.setOnItemClickListener(this);
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // mCurrent is updated before the popup closes, so the check mark moves to the picked row
        // the next time this window is shown.
        this.mCurrent = this.mSortType[position];
        if (this.mFilterTabChangeListener != null) {
            // The filter info is null; SortTabChangeListener reads only the sort type.
            this.mFilterTabChangeListener.onFilterTabChanged(null, this.mSortType[position]);
        }
        dismiss();
    }

    /**
     * Optional; without a listener, picking a row only updates mCurrent and dismisses the popup.
     */
    public final void setFilterTabChangeListener(FindDoctorFilterFragment.FilterTabChangeListener filterTabChangeListener) {
        this.mFilterTabChangeListener = filterTabChangeListener;
    }
}
