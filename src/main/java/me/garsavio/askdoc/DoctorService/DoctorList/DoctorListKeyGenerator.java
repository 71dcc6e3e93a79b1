/*
 * Gives the adapter a holder key for each item: the type string for a DoctorListItem, the
 * canonical class name for any other object, and null for a null item.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;

final class DoctorListKeyGenerator implements G7BaseAdapter.HolderKeyGenerator {
    final DoctorListAdapter adapter;

    DoctorListKeyGenerator(DoctorListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // me.garsavio.G7Annotation.Adapter.G7BaseAdapter.HolderKeyGenerator
    public final String getHolderKey(Object item) {
        return item instanceof DoctorListItem ? ((DoctorListItem) item).getType() : item != null ? item.getClass().getCanonicalName() : null;
    }
}
