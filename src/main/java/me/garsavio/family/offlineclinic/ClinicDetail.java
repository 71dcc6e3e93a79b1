/*
 * Maps one clinic entry from JSON. Distance and doctor count arrive as strings, "thumbnail_images"
 * fills images, and the "clinics" array is read into departments.
 */
package me.garsavio.family.offlineclinic;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class ClinicDetail extends JSONableObject {

    @JSONDict(key = "distance")
    public String distance;

    @JSONDict(key = "doctor_num")
    public String doctorNum;

    @JSONDict(key = "thumbnail_images")
    public ArrayList<String> images;

    @JSONDict(key = "name")
    public String name;

    @JSONDict(key = "id")
    public String id;

    @JSONDict(key = "district")
    public String district;

    @JSONDict(key = "is_community")
    public boolean isCommunity;

    @JSONDict(key = "clinics")
    public ArrayList<String> departments;

}
