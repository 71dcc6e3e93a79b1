/*
 * Holds the ad reply, each field filled from the JSON key in its annotation; WatchAdActivity
 * treats close_duration as seconds and image_list as the pages to show.
 */
package me.garsavio.askdoc.DoctorService.AskDoctor;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class WatchAdData extends JSONableObject {

    @JSONDict(key = {"ad_type"})
    public String mAdType;

    @JSONDict(key = {"close_duration"})
    public int mDuration;

    @JSONDict(key = {"image_list"})
    public ArrayList<String> mAdList;

}
