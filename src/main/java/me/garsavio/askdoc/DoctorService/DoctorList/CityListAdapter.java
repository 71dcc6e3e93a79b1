/*
 * Feeds the city column of ProvinceCityPopup from the popup's mCurrentProvince, with an extra "all
 * area" row ahead of the cities. Rows reuse a ProvinceViewHolder stored in the view's tag, so only
 * the name view is looked up once per inflated row.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import me.garsavio.askdoc.AppResourceIds;

final class CityListAdapter extends BaseAdapter {
    final ProvinceCityPopup popup;

    CityListAdapter(ProvinceCityPopup provinceCityPopup) {
        this.popup = provinceCityPopup;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        // A province with no city list, such as the "all" pseudo-province from
        // setCurrentProvinceToAll, shows no rows at all, not even the "all area" entry.
        if (this.popup.mCurrentProvince.cities == null) {
            return 0;
        }
        // One extra row for the "all area" entry, so 3 cities give a count of 4.
        return this.popup.mCurrentProvince.cities.size() + 1;
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        if (position <= 0) {
            return null;
        }
        // Positions are shifted by one for the leading entry: position 1 maps to cities.get(0),
        // position 3 to cities.get(2).
        return this.popup.mCurrentProvince.cities.get(position - 1);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        ProvinceCityPopup.ProvinceViewHolder provinceViewHolder;
        if (convertView == null) {
            // Only the name view is bound; city rows leave the holder's location field unset.
            convertView = LayoutInflater.from(this.popup.mContext).inflate(AppResourceIds.LayoutRes2.cell_province, null);
            provinceViewHolder = new ProvinceCityPopup.ProvinceViewHolder();
            provinceViewHolder.name = (TextView) convertView.findViewById(AppResourceIds.IdRes2.cell_province_textview_name);
            convertView.setTag(provinceViewHolder);
        } else {
            provinceViewHolder = (ProvinceCityPopup.ProvinceViewHolder) convertView.getTag();
        }
        // Row 0 shows the localized "all area" label rather than a city name.
        if (position == 0) {
            provinceViewHolder.name.setText(this.popup.mContext.getString(AppResourceIds.StringRes2.all_area));
        } else {
            provinceViewHolder.name.setText((String) getItem(position));
        }
        return convertView;
    }
}
