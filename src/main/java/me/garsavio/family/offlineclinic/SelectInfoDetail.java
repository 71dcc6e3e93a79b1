/*
 * Holds the clinic and county option lists read from the JSON keys "clinic_list" and
 * "county_list". After the parent class fills them, it removes null or empty entries.
 */
package me.garsavio.family.offlineclinic;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

import org.json.JSONObject;

/**
 * 线下门诊搜索 城市和科室
 *
 */
public class SelectInfoDetail extends JSONableObject {

    @JSONDict(key = "clinic_list")
    public ArrayList<String> clinicList;

    @JSONDict(key = "county_list")
    public ArrayList<String> countyList;

    @Override
    public Object fromJSONObject(JSONObject json) {
        // The superclass fills the annotated lists first; the filtering below works on what it
        // produced.
        super.fromJSONObject(json);
        // Either list can be null, so each one is guarded separately.
        if(clinicList != null) {
            Iterator<String> iterator = clinicList.iterator();
            while (iterator.hasNext()) {
                String clinic = iterator.next();
                if (TextUtils.isEmpty(clinic)) {
                    // Removing through the iterator avoids a ConcurrentModificationException; for
                    // example, ["", "A", null] becomes ["A"].
                    iterator.remove();
                }
            }
        }
        if(countyList != null) {
            Iterator<String> iterator = countyList.iterator();
            while (iterator.hasNext()) {
                String county = iterator.next();
                if (TextUtils.isEmpty(county)) {
                    iterator.remove();
                }
            }
        }
        return this;
    }
}
