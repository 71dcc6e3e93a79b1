/*
 * One date from JSON with its list of time items, mapped from the date and time_list keys.
 */
package me.garsavio.family.appoint;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class AppointDateTime extends JSONableObject {
    @JSONDict(key = { "date" })
    public String date;

    @JSONDict(key = { "time_list" })
    public ArrayList<AppointTimeItem> timeList;
}
