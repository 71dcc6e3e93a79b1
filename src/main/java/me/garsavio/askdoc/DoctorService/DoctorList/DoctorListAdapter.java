/*
 * List adapter for the doctor list that picks a row holder by each item's type string: hot words,
 * ad banners, emergency, common cards or doctors.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.content.Context;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;

public final class DoctorListAdapter extends G7BaseAdapter {
    public DoctorListAdapter(Context context) {
        super(context);
        // The key generator has to be set so that each item's type string selects one of the
        // holders registered below.
        setHolderKeyGenerator(new DoctorListKeyGenerator(this));
        addHolder(DoctorListItem.TYPE_HOT_WORD, DoctorListItem.class, HotWordViewHolder.class);
        addHolder("ad", DoctorListItem.class, AdBannerViewHolder.class);
        addHolder("emergency", DoctorListItem.class, EmergencyViewHolder.class);
        addHolder(DoctorListItem.TYPE_COMMON_ITEM, DoctorListItem.class, FindDoctorCommonItemHolder.class);
        addHolder(DoctorListItem.TYPE_DOCTOR, DoctorListItem.class, FindDoctorViewHolder.class);
    }
}
