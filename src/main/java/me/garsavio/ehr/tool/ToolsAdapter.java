/*
 * List adapter that shows one chart card for each EHRTool in a list the caller supplies. New cells
 * are inflated once, given a border background and a fixed height, and keep an
 * EHRToolChartViewHolder in their tag so later reuse only calls setData. The adapter draws from
 * the list reference it holds, so changes to that list show up on the next layout pass. getItem
 * returns the tool at the given position.
 */
package me.garsavio.ehr.tool;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import me.garsavio.ehr.AppResources.DrawableRes2;
import me.garsavio.ehr.AppResources.LayoutRes;

public final class ToolsAdapter extends BaseAdapter {

    private Context mContext;

    private ArrayList<EHRTool> mHealthTools = new ArrayList<EHRTool>();

    /**
     * Initialize an instance.
     *
     * @param ctx The context.
     */
    public ToolsAdapter(Context ctx) {
        mContext = ctx;
    }

    /**
     * Set health tools for rendering.
     *
     * @param healthTools The tools to render.
     */
    public final void setHealthTools(ArrayList<EHRTool> healthTools) {
        // Stores the caller's list itself, so later changes to that list affect this adapter.
        mHealthTools = healthTools;
    }

    @Override
    public final int getCount() {
        return mHealthTools.size();
    }

    @Override
    public final Object getItem(int position) {
        return mHealthTools.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = View.inflate(mContext, LayoutRes.view_ehr_datachart, null);
            view.setBackgroundResource(DrawableRes2.border_text_view);
            // The height is 180 dp converted to pixels. For example, a density of 2.0 gives 360
            // px.
            int marginHeight = (int) (mContext.getResources().
                    getDisplayMetrics()
                    .density * 180);
            view.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    marginHeight));
        }
        // A reused view brings its holder back, so a new holder is created only for views inflated
        // here.
        EHRToolChartViewHolder gCommonHealthToolViewHolder = (EHRToolChartViewHolder) view.getTag();
        if (null == gCommonHealthToolViewHolder) {
            gCommonHealthToolViewHolder = new EHRToolChartViewHolder(view);
            view.setTag(gCommonHealthToolViewHolder);
        }

        gCommonHealthToolViewHolder.setData(mHealthTools.get(position));
        return view;
    }
}
