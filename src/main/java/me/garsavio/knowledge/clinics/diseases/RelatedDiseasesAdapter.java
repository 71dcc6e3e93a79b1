/*
 * Backs a list view with one row per related disease, filling each row's name, a formatted
 * similar-case count label and a rate bar from a DiseasesInsideBean. Rows are recycled through a
 * view holder stored in each inflated view's tag, so the findViewById lookups run only when a new
 * row is inflated. The adapter keeps the list it was given by reference.
 */
package me.garsavio.knowledge.clinics.diseases;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Locale;

import me.garsavio.knowledge.KnowledgeResources;
import me.garsavio.knowledge.clinics.services.ClinicDetailObject;
import me.garsavio.knowledge.widget.RateBar;

final class RelatedDiseasesAdapter extends BaseAdapter
{
    private final Context mContext;
    private final LayoutInflater mInflater;
    private List<ClinicDetailObject.DiseasesBean.DiseasesInsideBean> diseases;

    RelatedDiseasesAdapter(Context context, List<ClinicDetailObject.DiseasesBean.DiseasesInsideBean> diseases)
    {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(this.mContext);
        this.diseases = diseases;
    }

    @Override
    public final int getCount()
    {
        // A null list counts as empty, so the list view asks for no rows and getView never reads
        // the null list.
        return diseases != null ? diseases.size() : 0;
    }

    @Override
    public final Object getItem(int pos)
    {
        return null;
    }

    @Override
    public final long getItemId(int pos)
    {
        return 0;
    }

    @Override
    public final View getView(int pos, View view, ViewGroup group)
    {
        RelatedDiseasesViewHolder relatedDiseasesViewHolder;
        // A null view means no recycled row is available. Otherwise the holder saved in the view's
        // tag is reused, which relies on every recycled row having been inflated here.
        if (view == null)
        {
            view = this.mInflater.inflate(KnowledgeResources.Layout2.item_related_diseases, group, false);
            relatedDiseasesViewHolder = new RelatedDiseasesViewHolder();
            relatedDiseasesViewHolder.nameView = (TextView) view.findViewById(KnowledgeResources.Id.related_diseases_tv_name);
            relatedDiseasesViewHolder.casesView = (TextView) view.findViewById(KnowledgeResources.Id.related_diseases_tv_cases);
            relatedDiseasesViewHolder.rateBar = (RateBar) view.findViewById(KnowledgeResources.Id.related_diseases_rbv_rate);
            view.setTag(relatedDiseasesViewHolder);
        }
        else
        {
            relatedDiseasesViewHolder = (RelatedDiseasesViewHolder) view.getTag();
        }

        // The position is used directly as the list index. A null entry skips all three updates,
        // so a recycled row keeps whatever it showed before.
        ClinicDetailObject.DiseasesBean.DiseasesInsideBean insideBean = diseases.get(pos);
        if (insideBean != null)
        {
            relatedDiseasesViewHolder.nameView.setText(insideBean.name);

            // Locale.CHINESE fixes how %d is formatted whatever the device locale is. For example,
            // a count of 12 is inserted as 12 ahead of the fixed suffix text.
            String cases = String.format(Locale.CHINESE, "%d\u4e2a\u76f8\u4f3c\u75c5\u4f8b", insideBean.count);
            relatedDiseasesViewHolder.casesView.setText(cases);

            // RateBar takes a float, so the double rate is narrowed here.
            relatedDiseasesViewHolder.rateBar.setRate((float) insideBean.rate);
        }

        return view;
    }

    private static final class RelatedDiseasesViewHolder
    {
        TextView nameView;
        TextView casesView;
        RateBar rateBar;

        private RelatedDiseasesViewHolder()
        {
        }
    }
}
