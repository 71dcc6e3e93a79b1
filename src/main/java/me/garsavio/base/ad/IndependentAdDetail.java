/*
 * Wraps the ad_list array of a JSON ad response as a list of CommonAdDetail entries.
 */
package me.garsavio.base.ad;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

@SuppressWarnings("serial")
public class IndependentAdDetail extends JSONableObject {
	@JSONDict(key = {"ad_list"})
	public ArrayList<CommonAdDetail> adList;

}
