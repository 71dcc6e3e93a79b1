/*
 * JSON shape of the doctor's appointment locations: a success flag and a list of counties, each
 * holding clinics with a name and a medicare flag.
 */
package me.garsavio.family.appoint;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class AppointDocLocationList extends JSONableObject {

    @JSONDict(key = { "success" })
    public boolean isSuccess;
    @JSONDict(key = { "location_list" })
    public ArrayList<AppointDocLocationInfo> locationList;

    public static class AppointClinicInfo extends JSONableObject {
        @JSONDict(key = { "name" })
        public String name;
        @JSONDict(key = { "is_medicare" })
        public boolean isMedicare;
    }

    public static class AppointDocLocationInfo extends JSONableObject {

        /**
         * One county entry; name_list holds the clinics in that county as AppointClinicInfo
         * objects.
         */
        @JSONDict(key = { "county" })
        public String county;
        @JSONDict(key = { "name_list" })
        public ArrayList<AppointClinicInfo> nameList;
    }
}
