/*
 * Connects a ValueGallery's underlying Gallery to its value listener. It moves the adapter's
 * highlight and reports selections as values rather than positions.
 */
package me.garsavio.ehr.widget;

import android.view.View;
import android.widget.AdapterView;

final class GalleryItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final ValueGallery gallery;

    GalleryItemSelectedListener(ValueGallery ValueGallery) {
        this.gallery = ValueGallery;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Triggers a rebind in the adapter so the selected cell layout follows the selection.
        this.gallery.mAdapter.setSelectedPosition(position);
        if (gallery.mListener != null) {
            // A position is converted to a value by adding the minimum, e.g. min 18 and position 2
            // give 20.
            gallery.mListener.onValueChanged(position + gallery.mMinValue);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
        if (gallery.mListener != null) {
            gallery.mListener.onNothingSelected();
        }
    }

}
