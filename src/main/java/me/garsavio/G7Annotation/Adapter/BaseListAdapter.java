/*
 * Base for list adapters that keeps the creating Context and builds a LayoutInflater from it on
 * first use. The two helpers use that inflater to inflate a layout and add it to a ListView as a
 * header or footer. Subclasses still supply the count, items and row views.
 */
package me.garsavio.G7Annotation.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

/**
 * 已废弃，可改用G7BaseAdapter
 */
@Deprecated
public abstract class BaseListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;

    protected Context getContext() {
        return mContext;
    }

    /**
     * 获取布局inflater
     * @return inflater
     */
    protected LayoutInflater getInflater() {
        // The inflater is fetched from the context's system service only once and then reused, so
        // mContext must be non-null by the first call.
        if (mInflater == null) {
            mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        return mInflater;
    }

    /**
     * 构造函数
     * @param context 上下文
     */
    public BaseListAdapter(Context context) {
        mContext = context;
    }

    /**
     * 为列表视图创建头部。
     * @param resId 布局资源ID
     * @param listView 列表视图
     * @return 创建的头部视图
     */
    public View createHeaderView(int resId, ListView listView) {
        // The list is passed as parent so the inflated root gets list layout params, but false
        // keeps it unattached; addHeaderView then adds it.
        View view = getInflater().inflate(resId, listView, false);
        listView.addHeaderView(view);
        return view;
    }

    /**
     * 为列表视图创建尾部。
     * @param resId 布局资源ID
     * @param listView 列表视图
     * @return 创建的尾部视图
     */
    public View createFooterView(int resId, ListView listView) {
        View view = getInflater().inflate(resId, listView, false);
        listView.addFooterView(view);
        return view;
    }
}
