/*
 * Opens a drug's product page in CommonWebViewActivity40 when the price line set up by
 * DrugDetailActivity.renderData is tapped.
 */
package me.garsavio.knowledge.drugs;

import android.text.TextUtils;
import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.activity.CommonWebViewActivity40;
import me.garsavio.knowledge.drug.Drug;

final class DrugPriceClickListener implements android.view.View.OnClickListener
{
    final DrugDetailActivity activity;

    DrugPriceClickListener(DrugDetailActivity drugdetailactivity)
    {
        activity = drugdetailactivity;
    }

    @Override
    public final void onClick(View view)
    {
        // The Drug comes from the view's tag, which renderData sets to the drug being shown.
        Drug drug = (Drug)view.getTag();
        // A price without a product URL still receives this listener, but tapping it opens
        // nothing; otherwise the URL and the drug's Chinese name are passed under "z5" and "z6".
        if (!TextUtils.isEmpty(drug.getProductUrl()))
            NV.o(activity, CommonWebViewActivity40.class, "z5", drug.getProductUrl(), "z6", drug.getChineseName());
    }
}
