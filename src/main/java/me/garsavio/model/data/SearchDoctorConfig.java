/*
 * Search-screen configuration with two sections, each parsed from its own key. Both section types
 * inherit icon, title and desc from the private DescInfo.
 */
package me.garsavio.model.data;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class SearchDoctorConfig extends JSONableObject {


    @JSONDict(key = "famous_doctor")
    public FamousDoctor mFamousDoctor;

    @JSONDict(key = "daily_volunteer")
    public DailyVolunteer mDailyVolunteer;

    /**
     * Private base class shared by the two public subclasses; the key mappings live only here.
     */
    private static class DescInfo extends JSONableObject {

        @JSONDict(key = "icon")
        public String icon;

        @JSONDict(key = "title")
        public String title;

        @JSONDict(key = "desc")
        public String desc;

    }

    /**
     * Adds nothing, so famous_doctor and daily_volunteer parse the same three keys.
     */
    public static class FamousDoctor extends DescInfo {

    }

    public static class DailyVolunteer extends DescInfo {

    }

}
