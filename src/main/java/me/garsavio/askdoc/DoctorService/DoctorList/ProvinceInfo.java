/*
 * Holds a province name and its city names, mapped to JSON under the keys "province" and "cities".
 */
package me.garsavio.askdoc.DoctorService.DoctorList;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class ProvinceInfo extends JSONableObject {

    @JSONDict(key = {"province"})
    public String province = "";

    @JSONDict(key = {"cities"})
    public ArrayList<String> cities = new ArrayList<String>();
    
}
