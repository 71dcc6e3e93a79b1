/*
 * Renders each FindHospitalListItem as a row with a clinic icon, a clinic name and three hospital
 * names, reusing rows through a view holder. The constructor fetches the holder's binding
 * processor once. viewForObject inflates and binds a new row only when the given view cannot be
 * reused, then fills the holder from the item.
 */
package me.garsavio.askdoc.DoctorService.hospitallist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import me.garsavio.G7Annotation.Adapter.G7BaseAdapter;
import me.garsavio.base.image.WebImageView;
import me.garsavio.g7anno.ProcessorRegistry;
import me.garsavio.g7anno.annotation.ViewBinding;
import me.garsavio.g7anno.processor.GeneralProcessor;

public final class FindHospitalAdapter extends G7BaseAdapter {
    /**
     * Binding processor for FindHospitalViewHolder, fetched once and applied to every newly
     * inflated row.
     */
    private GeneralProcessor processor;
    /**
     * Listener for hot-search keyword clicks, created together with this adapter.
     */
    protected View.OnClickListener onHotSearchKeywordClickListener;

    public FindHospitalAdapter(Context context) {
        super(context);
        processor = (GeneralProcessor) ProcessorRegistry.adaptProcessor(FindHospitalAdapter.FindHospitalViewHolder.class);
        onHotSearchKeywordClickListener = new HospitalSearchClickListener(this);
    }

    public final int getViewTypeCount() {
        // Every row uses one layout, so there is a single view type.
        return 1;
    }

    public final View viewForObject(Object item, View view, ViewGroup parent) {
        FindHospitalViewHolder holder;
        FindHospitalList.FindHospitalListItem tm = (FindHospitalList.FindHospitalListItem) item;
        // A given view is reused only when its id is cell_clinic_hospitals_list. Anything else,
        // including null, gets a freshly inflated cell_find_hospital row whose holder is stored in
        // its tag for the next reuse.
        if (view == null || view.getId() != me.garsavio.askdoc.AppResourceIds.IdRes2.cell_clinic_hospitals_list) {
            view = LayoutInflater.from(getContext()).inflate(me.garsavio.askdoc.AppResourceIds.LayoutRes2.cell_find_hospital, parent, false);
            holder = new FindHospitalViewHolder();
            processor.bindViews(holder, view);
            view.setTag(holder);
        } else {
            holder = (FindHospitalViewHolder) view.getTag();
        }
        // When the item is null the holder's views are left as they were.
        if (tm != null) {
            holder.mClinicClassLogo.setImageURL(tm.clinicIcon, getContext());
            holder.mClinicClassName.setText(tm.clinicName);
            ArrayList<String> hospitalList = tm.hospitals;
            // Hospital names are filled in only when exactly three are present. Otherwise the
            // hospital names are cleared.
            if (hospitalList != null && hospitalList.size() == 3) {
                holder.mFirstHospital.setText(hospitalList.get(0));
                holder.mSecondHospital.setText(hospitalList.get(1));
                holder.mThirdHospital.setText(hospitalList.get(2));
            } else {
                holder.mFirstHospital.setText("");
                holder.mSecondHospital.setText("");
                holder.mThirdHospital.setText("");
            }
        }
        return view;
    }

    /**
     * Views of one row, filled by the processor from the id named in each ViewBinding.
     */
    public static class FindHospitalViewHolder {
        @ViewBinding(idStr = "clinic_class_logo")
        protected WebImageView mClinicClassLogo;
        @ViewBinding(idStr = "clinic_class_name")
        protected TextView mClinicClassName;
        @ViewBinding(idStr = "first_hospital")
        protected TextView mFirstHospital;
        @ViewBinding(idStr = "second_hospital")
        protected TextView mSecondHospital;
        @ViewBinding(idStr = "third_hospital")
        protected TextView mThirdHospital;
    }
}
