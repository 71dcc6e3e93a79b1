package me.garsavio.widget.dialog.date.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * The items a wheel shows.
 */
public interface WheelViewAdapter {
    int getItemsCount();

    /**
     * The shown text adapter returns null for an index out of range and reuses convertView when it
     * is a TextView.
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * The view shown past the ends of a wheel that is not cyclic.
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
