/*
 * Expands or collapses a detail section's value text when its header is tapped, and flips the
 * header's arrow to match.
 */
package me.garsavio.knowledge.diseases;

import android.view.View;
import android.widget.TextView;

import me.garsavio.knowledge.KnowledgeResources.Background;
import me.garsavio.knowledge.KnowledgeResources.Id;

final class DetailToggleClickListener implements View.OnClickListener {
    final DiseaseDetailFragment detailFragment;

    DetailToggleClickListener(DiseaseDetailFragment diseaseDetailFragment) {
        detailFragment = diseaseDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        int arrowIcon;
        // The value view is found through the tapped view's parent, so the header and its value
        // must share one parent layout.
        View valueView = ((View) view.getParent()).findViewById(Id.disease_detail_textview_value);
        // INVISIBLE counts as shown and is set to gone.
        if (valueView.getVisibility() == View.GONE) {
            valueView.setVisibility(View.VISIBLE);
            arrowIcon = Background.icon_arrow_up;
        } else {
            valueView.setVisibility(View.GONE);
            arrowIcon = Background.icon_arrow_down;
        }
        // The tapped view must be a TextView. The arrow goes in the right drawable slot, and the
        // other three slots are cleared by passing 0.
        TextView textView = (TextView) view;
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, arrowIcon, 0);
    }
}
