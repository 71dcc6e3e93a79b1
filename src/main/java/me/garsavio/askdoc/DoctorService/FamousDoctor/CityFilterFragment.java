/*
 * Provides the city filter of the famous-doctor list: city names headed by an "all cities" entry,
 * with the currently located city marked. setData adds the all-cities label in front,
 * createAdapter wraps the list in CityAdapter, and setCurrentCity refreshes the rows so that the
 * matching one shows a "当前定位" label. getSelectedCity turns a choice of the all-cities entry into
 * an empty string, so callers get either a city name or "" for no city filter.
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
import me.garsavio.g7anno.annotation.ViewBinding;

public class CityFilterFragment
        extends FilterItemFragment<String> {
    /**
     * Name of the located city; while it is null, no row is marked.
     */
    private String mCurrCity;

    public void setData(List<String> cities) {
        // Changes the caller's list in place, so the list must support add; passing the same list
        // twice would insert the label twice.
        cities.add(0, getString(AppResourceIds.StringRes2.famous_doctor_all_city));
        super.setData(cities);
    }

    public void setCurrentCity(String mCurrCity) {
        this.mCurrCity = mCurrCity;
        // If no adapter exists yet, the value is still kept and is read when the rows are first
        // drawn.
        if (this.mAdapter != null) {
            this.mAdapter.notifyDataSetChanged();
        }
    }

    protected BaseAdapter createAdapter(Context context, List<String> data) {
        return new CityAdapter(context, data);
    }

    public void onItemSelected(String selected) {
        super.onItemSelected(selected);
        // Also shows the chosen name in the filter header.
        mFilterNameView.setText(selected);
    }

    public String getSelectedCity() {
        String selected = getSelectedItem();
        // The check compares display text, so a real city whose name equals the all-cities label
        // would also map to "".
        if (getString(AppResourceIds.StringRes2.famous_doctor_all_city).equals(selected)) {
            return "";
        }
        return selected;
    }

    public final class CityAdapter
            extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<String> mData = new ArrayList<String>(0);

        private CityAdapter(Context context, List<String> data) {
            this.mInflater = LayoutInflater.from(context);
            if (data != null) {
                // The adapter keeps the given list itself, so later changes to that list appear
                // after notifyDataSetChanged.
                this.mData = data;
            }
        }

        public final View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = this.mInflater.inflate(AppResourceIds.LayoutRes2.cell_simple_filter, null);
                viewHolder = new ViewHolder();
                viewHolder.mPrimaryView = (TextView) convertView.findViewById(AppResourceIds.IdRes2.filter_tv_primary);
                viewHolder.mSecondaryView = (TextView) convertView.findViewById(AppResourceIds.IdRes2.filter_tv_secondary);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            String city = getCity(position);
            viewHolder.mPrimaryView.setText(city);
            // This is a substring test: a current city "Shanghai Shi" contains the row text
            // "Shanghai", so that row gets the label.
            if ((CityFilterFragment.this.mCurrCity != null) && (CityFilterFragment.this.mCurrCity.contains(city))) {
                viewHolder.mSecondaryView.setText("当前定位");
                return convertView;
            }
            // The label is cleared explicitly because a recycled row may still carry it from
            // another position.
            viewHolder.mSecondaryView.setText("");
            return convertView;
        }

        private String getCity(int position) {
            return (String) getItem(position);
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

        public class ViewHolder {
            @ViewBinding(idStr = "filter_tv_primary")
            public TextView mPrimaryView;
            @ViewBinding(idStr = "filter_tv_secondary")
            public TextView mSecondaryView;

            public ViewHolder() {
            }
        }
    }
}
