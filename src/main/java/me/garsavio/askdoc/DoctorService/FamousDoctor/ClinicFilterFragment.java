/*
 * Supplies the clinic filter for the famous-doctor list. The clinic list gets an "all clinics"
 * entry from FamousClinicInfo.getAllClinicInfo at its head and is shown by clinic name in
 * ClinicAdapter. The selection is read back as a clinic id. onItemSelected copies the chosen
 * clinic's name into the filter header, and getSelectedClinicNo returns null when nothing is
 * selected.
 */
package me.garsavio.askdoc.DoctorService.FamousDoctor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.askdoc.DoctorService.FamousDoctor.FamousDoctorListInfo.FamousClinicInfo;

public class ClinicFilterFragment
        extends FilterItemFragment<FamousClinicInfo> {
    public void setData(List<FamousClinicInfo> clinics) {
        // Inserted at index 0 of the caller's list, which is changed in place; each repeated call
        // with the same list adds one more entry.
        clinics.add(0, FamousClinicInfo.getAllClinicInfo(getActivity()));
        super.setData(clinics);
    }

    protected BaseAdapter createAdapter(Context context, List<FamousClinicInfo> data) {
        return new ClinicAdapter(context, data);
    }


    protected void onItemSelected(FamousDoctorListInfo.FamousClinicInfo selected) {
        super.onItemSelected(selected);
        // The clinic name is read without a check, so selected must not be null.
        this.mFilterNameView.setText(selected.getClinicName());
    }

    public String getSelectedClinicNo() {
        FamousClinicInfo info = getSelectedItem();
        if (info != null) {
            // For the all-clinics entry this returns whatever id getAllClinicInfo gave it; unlike
            // the city filter, nothing here maps that entry to "".
            return info.getClinicId();
        }
        return null;
    }

    private final class ClinicAdapter
            extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<FamousClinicInfo> mData = new ArrayList<FamousClinicInfo>(0);

        private ClinicAdapter(Context context, List<FamousClinicInfo> data) {
            this.mInflater = LayoutInflater.from(context);
            // A null list leaves the empty list in place, so getCount returns 0.
            if (data != null) {
                this.mData = data;
            }
        }

        public final View getView(int position, View convertView, ViewGroup parent) {
            TextView textView;
            if (convertView == null) {
                convertView = this.mInflater.inflate(AppResourceIds.LayoutRes2.cell_simple_filter, null);
                textView = (TextView) convertView.findViewById(AppResourceIds.IdRes2.filter_tv_primary);
                // The tag holds the TextView itself, since each row shows a single text, so
                // recycled rows skip the findViewById lookup.
                convertView.setTag(textView);
            } else {
                textView = (TextView) convertView.getTag();
            }
            FamousClinicInfo info = (FamousClinicInfo) getItem(position);
            textView.setText(info.getClinicName());
            return convertView;
        }

        public final int getCount() {
            return this.mData.size();
        }

        public final Object getItem(int position) {
            return this.mData.get(position);
        }

        public final long getItemId(int position) {
            return position;
        }
    }
}
