/*
 * One privilege parsed from JSON. name and value fill a row, a non-empty url makes the row
 * clickable, and title is also mapped from its key.
 */
package me.garsavio.askdoc.DoctorService.vip;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class MallPrivilegeEntry extends JSONableObject{
	
	@JSONDict(key = { "name" })
	public String name;
	
	@JSONDict(key = { "value" })
	public String value;
	
	@JSONDict(key = { "title" })
	public String title;
	
	@JSONDict(key = { "url" })
	public String url;
}
