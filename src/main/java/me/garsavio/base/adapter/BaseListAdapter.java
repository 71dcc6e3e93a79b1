package me.garsavio.base.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over one list of items of type T; the list itself is handed out by getData, so callers
 * may change it and then call notifyDataSetChanged.
 *
 * @param <T> item type
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    private Context mContext;

    private List<T> mData = new ArrayList<T>();

    public BaseListAdapter(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * The live list behind this adapter, never null.
     */
    public List<T> getData() {
        return mData;
    }

    /**
     * Appends without redrawing; the caller calls notifyDataSetChanged.
     */
    public void add(T item) {
        mData.add(item);
    }

    /**
     * Removes the item and redraws at once.
     */
    public void remove(T item) {
        // Only the first equal item is removed, and the list redraws only if one was found.
        if (mData.remove(item)) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow items that move. hasStableIds stays
        // false.
        return position;
    }
}
