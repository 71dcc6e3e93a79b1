/*
 * Holds the parsed reply for a drug card, with the same status and feedback fields as the other
 * card replies. card_detail lists drugs, and each drug lists websites. Fields are filled from the
 * JSON keys in their JSONDict annotations, and each level is Serializable with serialVersionUID 1.
 */
package me.garsavio.askdoc.DoctorService.askcard.services.data;

import java.io.Serializable;
import java.util.List;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class DrugInfo extends JSONableObject implements Serializable {
    private static final long serialVersionUID = 1;
    @JSONDict(key = {"can_feedback"})
    public boolean can_feedback;
    @JSONDict(key = {"card_detail"})
    public List<DrugDetailBean> card_detail;
    @JSONDict(key = {"error_msg"})
    public String error_msg;
    @JSONDict(key = {"feedback"})
    public String feedback;
    @JSONDict(key = {"location"})
    public String location;
    @JSONDict(key = {"success"})
    public boolean success;

    /**
     * DrugSearchClickListener reads name from this bean by list position. Factory, specification
     * and desc are plain text.
     */
    public static class DrugDetailBean extends JSONableObject implements Serializable {
        private static final long serialVersionUID = 1;
        @JSONDict(key = {"desc"})
        public String desc;
        @JSONDict(key = {"factory"})
        public String factory;
        @JSONDict(key = {"name"})
        public String name;
        @JSONDict(key = {"specification"})
        public String specification;
        @JSONDict(key = {"website"})
        public List<WebsiteBean> website;

        /**
         * One place the drug can be bought. DrugWebsiteClickListener uses name and url.
         * arrive_time and price_str are kept as text, not parsed.
         */
        public static class WebsiteBean extends JSONableObject implements Serializable {
            private static final long serialVersionUID = 1;
            @JSONDict(key = {"arrive_time"})
            public String arrive_time;
            @JSONDict(key = {"name"})
            public String name;
            @JSONDict(key = {"price_str"})
            public String price_str;
            @JSONDict(key = {"url"})
            public String url;
        }
    }
}
