/*
 * Wraps the partner_info array as a list of LivePartnerInfo entries filled by the JSON mapping.
 */
package me.garsavio.live.model;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class LivePartnerInfoList extends JSONableObject {
    @JSONDict(key = "partner_info")
    public ArrayList<LivePartnerInfo> infos;
}
