/*
 * Top-level JSON reply whose "combo_list" array is parsed into items, one MallComboEntry per
 * element.
 */
package me.garsavio.askdoc.DoctorService.vip;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class MallComboInfo extends JSONableObject{
	
	@JSONDict(key = { "combo_list" })
	public ArrayList<MallComboEntry> items;

}
