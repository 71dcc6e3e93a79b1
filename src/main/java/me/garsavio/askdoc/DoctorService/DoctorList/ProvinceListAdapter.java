/*
 * Feeds the province column of ProvinceCityPopup. Row 0 is an "all area" entry and the popup's
 * provinces follow in list order. Each row shows the province name and a location marker when
 * mLocation names that province. The current province's row gets a white background and the others
 * gray, and rows reuse a ProvinceViewHolder kept in the view's tag.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import me.garsavio.askdoc.AppResourceIds;

final class ProvinceListAdapter extends BaseAdapter {
    final ProvinceCityPopup popup;

    ProvinceListAdapter(ProvinceCityPopup provinceCityPopup) {
        this.popup = provinceCityPopup;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        // One extra row for "all area": 5 provinces give 6 rows, and an empty list still gives the
        // single "all" row.
        return this.popup.mProvinceInfos.size() + 1;
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        if (position <= 0) {
            return null;
        }
        // Positions are shifted by one: position 1 maps to mProvinceInfos.get(0).
        return this.popup.mProvinceInfos.get(position - 1);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        ProvinceCityPopup.ProvinceViewHolder provinceViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.popup.mContext).inflate(AppResourceIds.LayoutRes2.cell_province, null);
            provinceViewHolder = new ProvinceCityPopup.ProvinceViewHolder();
            provinceViewHolder.name = (TextView) convertView.findViewById(AppResourceIds.IdRes2.cell_province_textview_name);
            provinceViewHolder.location = (TextView) convertView.findViewById(AppResourceIds.IdRes2.cell_province_textview_location);
            convertView.setTag(provinceViewHolder);
        } else {
            provinceViewHolder = (ProvinceCityPopup.ProvinceViewHolder) convertView.getTag();
        }
        if (position == 0) {
            provinceViewHolder.name.setText(this.popup.mContext.getString(AppResourceIds.StringRes2.all_area));
            // The "all" row never shows the location marker; it is hidden explicitly because the
            // view may be recycled from a province row.
            provinceViewHolder.location.setVisibility(View.GONE);
            // The "all" row is highlighted only while the current province is the empty-named
            // pseudo-province.
            if (TextUtils.isEmpty(this.popup.mCurrentProvince.province)) {
                convertView.setBackgroundResource(android.R.color.white);
            } else {
                convertView.setBackgroundResource(AppResourceIds.ColorIds.filter_bkg_gray);
            }
        } else {
            ProvinceInfo provinceInfo = (ProvinceInfo) getItem(position);
            provinceViewHolder.name.setText(provinceInfo.province);
            // The marker shows when mLocation equals or contains this province's name, and an
            // empty mLocation hides it on every row. Both branches set visibility, so a recycled
            // row keeps no stale marker.
            if (TextUtils.isEmpty(this.popup.mLocation) || !(this.popup.mLocation.equals(provinceInfo.province) || this.popup.mLocation.contains(provinceInfo.province))) {
                provinceViewHolder.location.setVisibility(View.GONE);
            } else {
                provinceViewHolder.location.setVisibility(View.VISIBLE);
            }
            // Containment counts too, so a current province named "AB" highlights both the "AB"
            // row and an "A" row. The background is set on both branches so a recycled row does
            // not keep an old highlight.
            if (this.popup.mCurrentProvince.province.equals(provinceInfo.province) || this.popup.mCurrentProvince.province.contains(provinceInfo.province)) {
                convertView.setBackgroundResource(android.R.color.white);
            } else {
                convertView.setBackgroundResource(AppResourceIds.ColorIds.filter_bkg_gray);
            }
        }
        return convertView;
    }
}
