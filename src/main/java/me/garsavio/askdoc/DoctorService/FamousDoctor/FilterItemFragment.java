package me.garsavio.askdoc.DoctorService.FamousDoctor;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.base.fragment.CYDoctorFragment;

/**
 * One filter tab: a checked name that opens a popup list of choices; picking a row makes it the
 * selected item and closes the popup. Subclasses supply the row adapter.
 */
public abstract class FilterItemFragment<T> extends CYDoctorFragment {
    protected CheckedTextView mFilterNameView;
    protected PopupWindow mPopup;
    protected BaseAdapter mAdapter;
    protected AdapterView.OnItemClickListener mOnItemClickListener;
    private T mSelectedItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(AppResourceIds.LayoutRes2.fragment_filter_item_askdoc_rest, container, false);
        mFilterNameView = (CheckedTextView) view.findViewById(AppResourceIds.IdRes2.filter_tv_name_askdoc_rest);
        mFilterNameView.setOnClickListener(new FilterClickListener(this));
        // Data set before the view existed names the tab now.
        if (mSelectedItem != null) {
            // Goes through onItemSelected so a subclass override can name the tab.
            onItemSelected(mSelectedItem);
        }
        return view;
    }

    protected abstract BaseAdapter createAdapter(Context context, List<T> data);

    /**
     * Replaces the choices; the first one becomes the selected item.
     */
    public void setData(List<T> data) {
        mAdapter = createAdapter(getActivity(), data);
        // A popup that is already built gets the new adapter now; otherwise showPopup uses
        // mAdapter when it builds one.
        if (mPopup != null) {
            ((ListView) mPopup.getContentView().findViewById(AppResourceIds.IdRes2.filter_lv_items_askdoc_rest)).setAdapter(mAdapter);
        }
        // Null or empty data keeps the previous selection.
        if (data != null && !data.isEmpty()) {
            // With a view, the selection goes through onItemSelected so the tab updates now.
            // Without one, it is only stored and applied in onCreateView.
            if (mFilterNameView != null) {
                onItemSelected(data.get(0));
            } else {
                mSelectedItem = data.get(0);
            }
        }
    }

    /**
     * Told of the row picked, after it became the selected item.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    protected void onItemSelected(T selected) {
        this.mSelectedItem = selected;
    }

    public T getSelectedItem() {
        return this.mSelectedItem;
    }

    /**
     * Opens the popup below the anchor; a tap on the shade outside the list closes it.
     */
    void showPopup(View anchor) {
        // The popup is built on the first show and reused after.
        if (mPopup == null) {
            View content = LayoutInflater.from(getActivity()).inflate(AppResourceIds.LayoutRes2.popup_filter_list_askdoc_rest, null);
            ListView listView = (ListView) content.findViewById(AppResourceIds.IdRes2.filter_lv_items_askdoc_rest);
            listView.setAdapter(mAdapter);
            listView.setOnItemClickListener(new FilterItemClickListener(this));
            // Taps on the content around the list, the shade, reach this listener, which closes
            // the popup.
            content.setOnClickListener(new FilterToggleClickListener(this));
            // The popup fills the screen and is focusable, so it takes every touch while open.
            mPopup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            // Outside touches can dismiss a PopupWindow only when it has a background. This one is
            // transparent, so the content's shade still shows.
            mPopup.setBackgroundDrawable(new ColorDrawable(0));
            mPopup.setOutsideTouchable(true);
        }
        mPopup.showAsDropDown(anchor);
    }
}
