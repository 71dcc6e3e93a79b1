/*
 * Maps extra service details from JSON: vertical and service type, a help link of title and URL,
 * an expire-soon flag, a customer service phone and a target problem id.
 */
package me.garsavio.family.unlimit.model;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class ExtendInfo extends JSONableObject {
    /**
     * A type equal to this string marks the "quanke" vertical.
     */
    public static final String TYPE_QUANKE = "quanke";

    @JSONDict(key = "vertical_type")
    public String type;

    @JSONDict(key = "service_type")
    public String serviceType;

    @JSONDict(key = "help_info")
    public Help help;

    @JSONDict(key = "expire_soon")
    public boolean expireSoon;

    @JSONDict(key = "custom_service_phone")
    public String phone;

    @JSONDict(key = "target_problem_id")
    public String targetProblemId;

    public static class Help extends JSONableObject {
        @JSONDict(key = "title")
        public String title;

        @JSONDict(key = "url")
        public String url;
    }
}
