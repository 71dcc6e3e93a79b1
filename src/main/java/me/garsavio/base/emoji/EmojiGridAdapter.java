/*
 * Supplies one page of emoji to a grid, one icon cell per item. Each inflated cell keeps its image
 * view in a ViewHolder stored as the cell's tag, so recycled cells skip inflation and lookup. The
 * default drawable is set once, when the cell is inflated. Items with an empty unicode show no
 * image. Other items are bound to the image view's tag and loaded from their URL.
 */
package me.garsavio.base.emoji;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import me.garsavio.base.R;
import me.garsavio.base.image.WebImageView;

/**
 * 表情网格Adapter
 */
public final class EmojiGridAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    /**
     * Holds the caller's list by reference, so count and item lookups read that same list.
     */
    private List<EmojiItem> mData;

    public EmojiGridAdapter(@NonNull Context context, @NonNull List<EmojiItem> emojis) {
        mInflater = LayoutInflater.from(context);
        mData = emojis;
    }

    @Override
    public final int getCount() {
        return mData.size();
    }

    @Override
    public final Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is just the position, so ids stay stable only while the list order does.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        EmojiItem item = mData.get(position);
        ViewHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_emoji_icon, parent, false);

            holder = new ViewHolder();
            holder.IvIcon = (WebImageView) convertView.findViewById(R.id.item_iv_icon);
            holder.IvIcon.setDefaultResourceId(R.drawable.ic_emoji_default);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 表情unicode为空时不加载图片
        if (TextUtils.isEmpty(item.getUnicode())) {
            // Clearing the drawable matters because a recycled cell may still show the image of
            // the item it held before.
            holder.IvIcon.setImageDrawable(null);
        } else {
            holder.IvIcon.setTag(item);// 存储对象与view绑定
            holder.IvIcon.setImageURL(item.getUrl(), convertView.getContext());
        }
        return convertView;
    }


    /**
     * 表情Item的所有View封装
     */
    public final class ViewHolder {
        WebImageView IvIcon;
    }

}
