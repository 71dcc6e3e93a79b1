/*
 * Adapter for a checkbox list that copies the given disease or check items and appends one extra
 * entry. Each row's checked state lives in a map keyed by position. getView only reads that map.
 * Callers change the selection through getSelectedStatus or the two reset methods, and the adapter
 * never calls notifyDataSetChanged itself. The resets let the appended last entry be cleared apart
 * from the other rows.
 */
package me.garsavio.family.startup.profile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.garsavio.family.R;

public final class DiseaseCheckAdapter extends BaseAdapter
{
    private LayoutInflater mInflater;
    private List<DiseaseAndCheckingItem.CheckOrDiseaseItem> mCheckOrDiseaseItemList;
    private Context mContext;
    /**
     * Maps each list position to its checked flag; every position gets an entry in the
     * constructor, so getView can unbox the value without a missing key.
     */
    private HashMap<Integer, Boolean> mSelectedStatus;

    public DiseaseCheckAdapter(List<DiseaseAndCheckingItem.CheckOrDiseaseItem> items, Context context, int extraItemNameResId)
    {
        this.mInflater = null;
        this.mCheckOrDiseaseItemList = new ArrayList<>();
        this.mContext = context;
        this.mCheckOrDiseaseItemList.clear();
        this.mCheckOrDiseaseItemList.addAll(items);
        // Extra trailing entry built from the given string resource
        this.mCheckOrDiseaseItemList.add(new DiseaseAndCheckingItem.CheckOrDiseaseItem("-1", context.getString(extraItemNameResId).toString()));
        this.mInflater = LayoutInflater.from(context);
        this.mSelectedStatus = new HashMap<>();
        // Must run after the extra entry is added, so that the last position also starts as false.
        initDate();
    }

    private void initDate()
    {
        for (int i = 0; i < this.mCheckOrDiseaseItemList.size(); i++)
            getSelectedStatus().put(i, false);
    }

    @Override
    public final int getCount()
    {
        return this.mCheckOrDiseaseItemList.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return this.mCheckOrDiseaseItemList.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null)
        {
            holder = new ViewHolder();
            convertView = this.mInflater.inflate(R.layout.select_item_with_check_box, null);
            holder.tv = ((TextView)convertView.findViewById(R.id.item_tv));
            holder.cb = ((CheckBox)convertView.findViewById(R.id.item_cb));
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)convertView.getTag();
        }
        holder.tv.setText(this.mCheckOrDiseaseItemList.get(position).mName);
        // Recycled rows keep their holder, so the checkbox is set on every call to replace the
        // state of the row shown before.
        holder.cb.setChecked(getSelectedStatus().get(position));
        return convertView;
    }

    /**
     * Returns the live map rather than a copy; whatever callers write here is what getView shows
     * the next time it binds.
     */
    public final HashMap<Integer, Boolean> getSelectedStatus()
    {
        return this.mSelectedStatus;
    }

    public final void resetAllExceptLast()
    {
        // With three given items the list holds four, so this clears positions 0 to 2 and leaves
        // position 3, the appended entry, unchanged.
        for (int i = 0; i < -1 + this.mCheckOrDiseaseItemList.size(); i++)
            this.mSelectedStatus.put(i, false);
    }

    public final void resetLast()
    {
        // Clears only the appended entry, at position size minus one.
        this.mSelectedStatus.put(-1 + this.mCheckOrDiseaseItemList.size(), false);
    }

    public final class ViewHolder
    {
        public CheckBox cb;
        public TextView tv;
    }
}
