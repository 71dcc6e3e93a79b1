/*
 * Data model of the launch response; each field is filled from the JSON key named in its JSONDict
 * annotation. FamilyLaunchManager searches the clinic_list entries, each a DepartmentInfo, to map
 * clinic ids to names and back.
 */
package me.garsavio.family.launch;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class FamilyLaunchRequestData  extends JSONableObject
{
    @JSONDict(key = "version")
    public String version;

    @JSONDict(key = "update")
    public String updateUrl;

    @JSONDict(key = "clinic_list")
    public ArrayList<DepartmentInfo> deparmentList;

    @JSONDict(key = "primary_doctor_good_at_list")
    public ArrayList<String> goodAtList;

    @JSONDict(key = "primary_doctor_city_list")
    public ArrayList<String> cityList;

    @JSONDict(key = "service_tel")
    public String serviceTel;

    @JSONDict(key = "server_timestamp")
    public long serviceTime;

    @JSONDict(key = "member_center_wap_url")
    public String vipCenterUrl;

    /**
     * One clinic entry; clinicId and name are the two fields the manager's lookups compare.
     */
    public static class DepartmentInfo extends JSONableObject
    {
        @JSONDict(key = "clinic_no")
        public String clinicId;

        @JSONDict(key = "clinic_name")
        public String name;

        @JSONDict(key = "clinic_icon")
        public String icon;
    };
}
