/*
 * Binds a hospital search card from a SearchResultHospital: image, name, level and address. On tap
 * it passes the item's url and name, with ARG_AUTO_SET_TITLE set to true, to NV.o along with a
 * webview action string.
 */
package me.garsavio.knowledge.search;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.base.image.WebImageView;
import me.garsavio.knowledge.KnowledgeResources.Background;
import me.garsavio.knowledge.KnowledgeResources.Id;
import me.garsavio.knowledge.KnowledgeResources.Layout2;
import me.garsavio.search.model.data.SearchResultHospital;

final class HospitalBinder implements ItemBinder {
    final Activity activity;

    @Override
    public final void bind(View view, Object data) {
        SearchResultHospital item = (SearchResultHospital) data;
        WebImageView webImageView = (WebImageView) view.findViewById(Id.image);
        // The placeholder resource is set on every bind, before the URL is passed, so each card
        // gets it whatever the view held from an earlier bind.
        webImageView.setDefaultResourceId(Background.place_holder_search_result_hospital);
        webImageView.setImageURL(item.imageUrl, this.activity.getApplicationContext());
        ((TextView) view.findViewById(Id.title)).setText(item.name);
        ((TextView) view.findViewById(Id.level)).setText(item.level);
        ((TextView) view.findViewById(Id.address)).setText(item.address);
    }

    @Override
    public final int getItemLayoutRes() {
        return Layout2.cell_search_result_hospital;
    }

    @Override
    public final void onClick(View view) {
        // The view's tag must hold a SearchResultHospital. Any other non-null tag throws
        // ClassCastException, and a null tag throws NullPointerException at item.url.
        SearchResultHospital item = (SearchResultHospital) view.getTag();
        String url = item.url;
        String name = item.name;
        NV.o(this.activity, "me.garsavio.GarsavioIntent.ACTION_OPEN_WEBVIEW", "ARG_AUTO_SET_TITLE", Boolean.valueOf(true), "z6", name, "z5", url);
    }

    HospitalBinder(Activity activity) {
        this.activity = activity;
    }
}
