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

/**
 * Adapter for a checkbox list whose last row is an extra entry appended after the given items;
 * selection state is kept by row position.
 */
public final class DiseaseCheckAdapter extends BaseAdapter
{
    private LayoutInflater mInflater;
    private List<DiseaseAndCheckingItem.CheckOrDiseaseItem> mCheckOrDiseaseItemList;
    private Context mContext;
    /**
     * Maps row position to checked state; every position from 0 to getCount()-1 is filled in the
     * constructor, so getView can unbox without a null check.
     */
    private HashMap<Integer, Boolean> mSelectedStatus;

    public DiseaseCheckAdapter(List<DiseaseAndCheckingItem.CheckOrDiseaseItem> paramList, Context paramContext, int paramInt)
    {
        this.mInflater = null;
        this.mCheckOrDiseaseItemList = new ArrayList<>();
        this.mContext = paramContext;
        this.mCheckOrDiseaseItemList.clear();
        this.mCheckOrDiseaseItemList.addAll(paramList);
        // Extra trailing entry built from the given string resource
        this.mCheckOrDiseaseItemList.add(new DiseaseAndCheckingItem.CheckOrDiseaseItem("-1", paramContext.getString(paramInt).toString()));
        this.mInflater = LayoutInflater.from(paramContext);
        this.mSelectedStatus = new HashMap<>();
        initDate();
    }

    /**
     * Marks every row, the appended one included, as unchecked.
     */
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
    public final Object getItem(int paramInt)
    {
        return this.mCheckOrDiseaseItemList.get(paramInt);
    }

    @Override
    public final long getItemId(int paramInt)
    {
        return paramInt;
    }

    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        ViewHolder localViewHolder;
        if (paramView == null)
        {
            localViewHolder = new ViewHolder();
            paramView = this.mInflater.inflate(R.layout.select_item_with_check_box, null);
            localViewHolder.tv = ((TextView)paramView.findViewById(R.id.item_tv));
            localViewHolder.cb = ((CheckBox)paramView.findViewById(R.id.item_cb));
            paramView.setTag(localViewHolder);
        }
        else
        {
            localViewHolder = (ViewHolder)paramView.getTag();
        }
        localViewHolder.tv.setText(this.mCheckOrDiseaseItemList.get(paramInt).mName);
        localViewHolder.cb.setChecked(getSelectedStatus().get(paramInt));
        return paramView;
    }

    /**
     * Returns the live map, not a copy; callers that change it change what getView shows.
     */
    public final HashMap<Integer, Boolean> getSelectedStatus()
    {
        return this.mSelectedStatus;
    }

    /**
     * Unchecks every row but the appended one, e.g. positions 0 to 2 when there are 4 rows.
     */
    public final void resetAllExceptLast()
    {
        for (int i = 0; i < -1 + this.mCheckOrDiseaseItemList.size(); i++)
            this.mSelectedStatus.put(i, false);
    }

    /**
     * Unchecks only the appended row; with the constructor always adding it, the list is never
     * empty, so the index is at least 0.
     */
    public final void resetLast()
    {
        this.mSelectedStatus.put(-1 + this.mCheckOrDiseaseItemList.size(), false);
    }

    public final class ViewHolder
    {
        public CheckBox cb;
        public TextView tv;
    }
}
