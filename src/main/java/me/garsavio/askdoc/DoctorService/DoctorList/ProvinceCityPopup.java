/*
 * A two-column popup for choosing a province and then one of its cities, built on
 * TwoListPopupWindow. initView fills mProvinceInfos from a JSON asset before the superclass setup
 * runs. The constructor moves the located province to the front and picks the current province,
 * first from the location and then from the requested province. It then wires ProvinceListAdapter,
 * CityListAdapter and their click listeners. These helpers read mCurrentProvince, mProvinceInfos
 * and mLocation directly, and a city tap reports the province and city to the
 * LocationChangeListener.
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import android.content.Context;
import android.text.TextUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;
import java.util.Iterator;

import me.garsavio.askdoc.AppResourceIds;
import me.garsavio.cyutil.os.AppUtils;
import me.garsavio.cyutil.os.DeviceInfo;

import org.json.JSONArray;

public final class ProvinceCityPopup extends TwoListPopupWindow {
    LocationChangeListener mLocationChangeListener;
    /**
     * The located position text; a province counts as located when this equals or contains its
     * name.
     */
    String mLocation;
    public ArrayList<ProvinceInfo> mProvinceInfos;
    /**
     * The province whose cities fill the right column; the "all" pseudo-province has an empty name
     * and null cities.
     */
    ProvinceInfo mCurrentProvince;

    /**
     * Row holder shared by both adapters; city rows only set name, province rows set both views.
     */
    public static final class ProvinceViewHolder {
        TextView location;
        TextView name;
    }

    public interface LocationChangeListener {
        void onLocationChanged(String province, String city);
    }

    public ProvinceCityPopup(Context context, String province, String location) {
        super(context);
        sortProvinceByLocate(location);
        // Defaults to the first entry, which after sorting is the located province if one matched.
        // If the asset gave no entries, the list is empty and get(0) throws.
        this.mCurrentProvince = this.mProvinceInfos.get(0);
        Iterator<ProvinceInfo> it = this.mProvinceInfos.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            ProvinceInfo next = it.next();
            // An empty location ends the search at once and keeps the default.
            if (TextUtils.isEmpty(location)) {
                break;
            } else if (next.province.equals(location) || location.contains(next.province)) {
                this.mCurrentProvince = next;
                break;
            }
        }
        Iterator<ProvinceInfo> provinceIterator = this.mProvinceInfos.iterator();
        while (true) {
            if (!provinceIterator.hasNext()) {
                break;
            }
            ProvinceInfo provinceInfo = provinceIterator.next();
            // An empty requested province overrides any location match and selects the "all"
            // pseudo-province.
            if (TextUtils.isEmpty(province)) {
                setCurrentProvinceToAll();
                break;
            } else if (provinceInfo.province.equals(province) || province.contains(provinceInfo.province)) {
                this.mCurrentProvince = provinceInfo;
                break;
            }
        }
        this.mLocation = location;
        showLocationResult();
        this.mLeftListView.setDivider(this.mContext.getResources().getDrawable(AppResourceIds.DrawableIds.list_divider_line_bkg));
        // Both columns get 0.5 dp dividers, converted to pixels for the device.
        this.mLeftListView.setDividerHeight(DeviceInfo.dip2px(context, 0.5f));
        this.mRightListView.setDivider(this.mContext.getResources().getDrawable(AppResourceIds.DrawableIds.list_divider_line_bkg));
        this.mRightListView.setDividerHeight(DeviceInfo.dip2px(context, 0.5f));
        this.mLeftListView.setAdapter(this.mLeftAdapter);
        this.mRightListView.setAdapter(this.mRightAdapter);
        this.mLeftListView.setOnItemClickListener(new ProvinceItemClickListener(this));
        this.mRightListView.setOnItemClickListener(new CityItemClickListener(this));
    }

    /**
     * With an empty name, ProvinceListAdapter highlights its "all area" row, and with null cities
     * CityListAdapter shows no rows.
     */
    final void setCurrentProvinceToAll() {
        this.mCurrentProvince = new ProvinceInfo();
        this.mCurrentProvince.province = "";
        this.mCurrentProvince.cities = null;
    }

    /**
     * Matches names exactly here, unlike the containment used in the constructor. An unknown name
     * leaves the current province unchanged, an empty one selects "all", and both columns redraw
     * either way.
     */
    public final void setCurrentProvinceAndNotify(String province) {
        if (!TextUtils.isEmpty(province)) {
            Iterator<ProvinceInfo> it = this.mProvinceInfos.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                ProvinceInfo next = it.next();
                if (next.province.equals(province)) {
                    this.mCurrentProvince = next;
                    break;
                }
            }
        } else {
            setCurrentProvinceToAll();
        }
        this.mLeftAdapter.notifyDataSetChanged();
        this.mRightAdapter.notifyDataSetChanged();
    }

    // Moves the province matching the located position to the front of the list.
    private void sortProvinceByLocate(String location) {
        if (TextUtils.isEmpty(location)) {
            return;
        }
        // Only the first province whose name appears in the location moves, and the rest keep
        // their order: [A, B, C] with B matching becomes [B, A, C].
        int i = 0;
        while (true) {
            if (i >= this.mProvinceInfos.size()) {
                break;
            }
            ProvinceInfo provinceInfo = this.mProvinceInfos.get(i);
            if (location.contains(provinceInfo.province)) {
                // The loop stops right after this move, because the list has just been reordered
                // under its index.
                this.mProvinceInfos.remove(provinceInfo);
                this.mProvinceInfos.add(0, provinceInfo);
                break;
            }
            i++;
        }
    }

    /**
     * Rebuilds mProvinceInfos from the JSON array in the "province" asset, one ProvinceInfo per
     * element. A parse failure is printed and keeps the entries parsed before it.
     */
    private void getProvinceInfo() {
        int i = 0;
        this.mProvinceInfos = new ArrayList<>();
        String assetStr = AppUtils.getAssetStr(this.mContext, "province");
        try {
            JSONArray jsonArray = NBSJSONArrayInstrumentation.init(assetStr);
            int length = jsonArray.length();
            while (i < length) {
                ProvinceInfo provinceInfo = (ProvinceInfo) new ProvinceInfo().fromJSONObject(jsonArray.getJSONObject(i));
                this.mProvinceInfos.add(provinceInfo);
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // me.garsavio.askdoc.DoctorService.DoctorList.TwoListPopupWindow
    protected final void initView() {
        // The list is filled before super.initView(), so anything that setup reads finds it
        // populated.
        getProvinceInfo();
        super.initView();
    }

    @Override // me.garsavio.askdoc.DoctorService.DoctorList.TwoListPopupWindow
    protected final BaseAdapter getLeftAdapter() {
        return new ProvinceListAdapter(this);
    }

    @Override // me.garsavio.askdoc.DoctorService.DoctorList.TwoListPopupWindow
    protected final BaseAdapter getRightAdapter() {
        return new CityListAdapter(this);
    }

    public final void setLocationChangeListener(LocationChangeListener locationChangeListener) {
        this.mLocationChangeListener = locationChangeListener;
    }

    /**
     * For each province that equals, or is contained in, the current province's name, this posts a
     * selection of its index to the left list and replaces mCurrentProvince with the list entry.
     * The loop does not stop at a match, so with several matches the last one wins. The "all"
     * pseudo-province, with its empty name, matches nothing.
     */
    private void showLocationResult() {
        if (this.mCurrentProvince == null) {
            return;
        }
        for (int i = 0; i < this.mProvinceInfos.size(); i++) {
            if (this.mCurrentProvince.province.equals(this.mProvinceInfos.get(i).province) || this.mCurrentProvince.province.contains(this.mProvinceInfos.get(i).province)) {
                this.mLeftListView.post(new SelectProvinceRunnable(this, i));
                this.mCurrentProvince = this.mProvinceInfos.get(i);
            }
        }
    }
}
