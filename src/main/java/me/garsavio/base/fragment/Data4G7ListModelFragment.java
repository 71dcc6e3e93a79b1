/*
 * Restricts the model-driven list fragment to G7BaseAdapter. The setter rejects any other adapter,
 * the getter casts back, and renderData rebuilds the adapter from the model's list each time the
 * model reports a load.
 */
package me.garsavio.base.fragment;

import android.widget.BaseAdapter;

import java.util.List;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;

/**
 * 一个抽象的，用于演示数据model的Fragment，只接受G7BaseAdapter
 *
 */
public abstract class Data4G7ListModelFragment extends DataListModelFragment {

    /////////////////
    //  ==public and overriding==
    /////////////////
    @Override
    public void setListAdapter(BaseAdapter mAdapter) {
        if (! (mAdapter instanceof G7BaseAdapter)) {
            // Throwing here stops a plain BaseAdapter from reaching renderData, where the cast in
            // getListAdapter would otherwise fail.
            throw new IllegalStateException("The method setListAdapter(ListAdapter) of class Data4G7ListFragment " +
                    "only accepts parameters of class G7BaseAdapter, " +
                    "while " + mAdapter.getClass() + " is given.");
        }
        super.setListAdapter(mAdapter);
    }

    @Override
    public G7BaseAdapter getListAdapter() {
        return (G7BaseAdapter)super.getListAdapter();
    }

    /////////////////
    //  ==private==
    /////////////////
    // 更新、初始化数据
    @Override
    protected void renderData() {
        // A model and an adapter must already be set, because both are dereferenced here without
        // null checks.
        List data = getModel().getDataAsList();
        G7BaseAdapter adapter = getListAdapter();

        adapter.clearItems();
        if (data != null) {
            // The whole list goes into a single group with an empty title; when data is null, the
            // adapter stays empty.
            adapter.addGroup(data, "");
        }

        adapter.notifyDataSetChanged();
    }

}
