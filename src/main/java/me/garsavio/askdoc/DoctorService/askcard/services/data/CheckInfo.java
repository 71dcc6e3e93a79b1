/*
 * Holds the parsed reply for a check card. Each field is filled from the JSON key named in its
 * JSONDict annotation. The reply has status and feedback fields plus card_detail, a list of
 * checks, and each check holds a list of institutes. The list listeners read an institute's name,
 * telephone and url. All three levels are Serializable with serialVersionUID 1.
 */
package me.garsavio.askdoc.DoctorService.askcard.services.data;

import java.io.Serializable;
import java.util.List;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class CheckInfo extends JSONableObject implements Serializable {
    /**
     * Serialized instances carry this id. Reading one with a different id throws
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1;
    @JSONDict(key = {"can_feedback"})
    public boolean can_feedback;
    @JSONDict(key = {"card_detail"})
    public List<CheckDetailBean> card_detail;
    @JSONDict(key = {"error_msg"})
    public String error_msg;
    @JSONDict(key = {"feedback"})
    public String feedback;
    @JSONDict(key = {"location"})
    public String location;
    @JSONDict(key = {"success"})
    public boolean success;

    /**
     * One check in card_detail, with its name, its description and the institutes listed for it.
     */
    public static class CheckDetailBean extends JSONableObject implements Serializable {
        private static final long serialVersionUID = 1;
        @JSONDict(key = {"desc"})
        public String desc;
        @JSONDict(key = {"institute"})
        public List<InstituteBean> institute;
        @JSONDict(key = {"name"})
        public String name;

        /**
         * HospitalCallClickListener uses telephone and name. HospitalMoreClickListener uses url
         * and name. Distance and price_str are kept as ready-made text, and label is a list of
         * strings.
         */
        public static class InstituteBean extends JSONableObject implements Serializable {
            private static final long serialVersionUID = 1;
            @JSONDict(key = {"address"})
            public String address;
            @JSONDict(key = {"distance"})
            public String distance;
            @JSONDict(key = {"label"})
            public List<String> label;
            @JSONDict(key = {"name"})
            public String name;
            @JSONDict(key = {"price_str"})
            public String price_str;
            @JSONDict(key = {"telephone"})
            public String telephone;
            @JSONDict(key = {"url"})
            public String url;
        }
    }
}
