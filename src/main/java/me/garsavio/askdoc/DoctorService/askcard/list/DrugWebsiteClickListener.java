/*
 * Handles a tap on one website offered for a drug. It logs a buy-drug event with the item label
 * and the website name. It then hands CommonWebViewActivity40 to NV.o, together with the website's
 * url and name, each after a string key.
 */
package me.garsavio.askdoc.DoctorService.askcard.list;

import android.view.View;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.askdoc.DoctorService.askcard.services.event.CardEventTracker;
import me.garsavio.askdoc.DoctorService.askcard.services.data.DrugInfo;
import me.garsavio.base.activity.CommonWebViewActivity40;

final class DrugWebsiteClickListener implements View.OnClickListener {
    final CardListFragment fragment;
    final String item;
    final DrugInfo.DrugDetailBean.WebsiteBean website;

    DrugWebsiteClickListener(CardListFragment cardListFragment, String item, DrugInfo.DrugDetailBean.WebsiteBean websiteBean) {
        this.fragment = cardListFragment;
        this.item = item;
        this.website = websiteBean;
    }

    @Override
    public final void onClick(View view) {
        // The website name is sent under the event's pharmacy key.
        CardEventTracker.payDrugEvent(this.fragment.getAppContext(), this.fragment.mProblemId, this.fragment.mType, this.item, this.website.name);
        // The arguments after the class alternate key and value: url follows "z5" and name follows
        // "z6", the same keys HospitalMoreClickListener uses.
        NV.o(this.fragment.getActivity(), CommonWebViewActivity40.class, "z5", this.website.url, "z6", this.website.name);
    }
}
