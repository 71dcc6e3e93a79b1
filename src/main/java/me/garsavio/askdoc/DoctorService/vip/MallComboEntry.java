/*
 * One combo parsed from JSON: its "name", plus a "privileges" list of MallPrivilegeEntry items.
 */
package me.garsavio.askdoc.DoctorService.vip;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class MallComboEntry extends JSONableObject{
	
	@JSONDict(key = { "name" })
	public String name;
	@JSONDict(key = { "privileges" })
	public ArrayList<MallPrivilegeEntry> privileges;

}
