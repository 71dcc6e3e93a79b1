/*
 * Pairs a service type with a short name, mapped from service_type and short_name;
 * DailyRequestData keeps a list of these.
 */
package me.garsavio.model.dailyreq;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class PersonalService extends JSONableObject {

    @JSONDict(key = "service_type")
    public String serviceType;

    @JSONDict(key = "short_name")
    public String shortName;

    public PersonalService(String serviceType, String shortName) {
        this.serviceType = serviceType;
        this.shortName = shortName;
    }

    /**
     * No-argument form that leaves both fields null until they are assigned.
     */
    public PersonalService() {

    }
}
