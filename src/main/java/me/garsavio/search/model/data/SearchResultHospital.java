/*
 * Hospital entry from a HOSPITAL_INFO block, with every field a public string read from a
 * hospital_ prefixed JSON key, including a detail page link.
 */
package me.garsavio.search.model.data;

import me.garsavio.g7json.annotation.JSONDict;

public class SearchResultHospital extends SearchResultItem {

	@JSONDict(key = "hospital_name")
	public String name;

	@JSONDict(key = "hospital_level")
	public String level;

	@JSONDict(key = "hospital_icon")
	public String imageUrl;

	@JSONDict(key = "hospital_desc")
	public String desc;

	@JSONDict(key = "hospital_address")
	public String address;

	@JSONDict(key = "hospital_detail_url")
	public String url;
}
