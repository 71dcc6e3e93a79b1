/*
 * Handles taps on the related-disease list by indexing the tapped position into the same list the
 * adapter shows. A non-null disease's name is passed to SearchRouter.gotoSearchResult with the
 * fragment's activity, while a null entry shows a toast through ToastHelper instead.
 */
package me.garsavio.knowledge.clinics.diseases;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import me.garsavio.cyutil.garsavio.ToastHelper;
import me.garsavio.knowledge.clinics.services.ClinicDetailObject;
import me.garsavio.knowledge.search.SearchRouter;

final class RelatedDiseasesItemClickListener
    implements AdapterView.OnItemClickListener
{
    final List diseases;
    final RelatedDiseasesFragment fragment;

    RelatedDiseasesItemClickListener(RelatedDiseasesFragment fragment, List diseases)
    {
        this.fragment = fragment;
        this.diseases = diseases;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int pos, long id)
    {
        // pos is used directly as an index, so this list must match the adapter's list in order
        // and size.
        ClinicDetailObject.DiseasesBean.DiseasesInsideBean diseasesInsideBean = (ClinicDetailObject.DiseasesBean.DiseasesInsideBean) diseases.get(pos);
        if (diseasesInsideBean != null)
        {
            SearchRouter.gotoSearchResult(this.fragment.getActivity(), diseasesInsideBean.name);
        }
        else
        {
            ToastHelper.getInstance(this.fragment.mContext).showToast("\u75be\u75c5\u6570\u636e\u4e0d\u5b58\u5728");
        }
    }
}
