/*
 * Recommended hospital entry for RECOMMEND_HOSPITAL blocks, with name, address, grade, image, a
 * list of recommended clinic names, registration and insurance flags, and a direct link.
 */
package me.garsavio.search.model.data;

import java.util.ArrayList;

import me.garsavio.g7json.annotation.JSONDict;

public class SearchResultRecommendHospital extends SearchResultItem {

	@JSONDict(key = "name")
	public String name;

	@JSONDict(key = "address")
	public String address;

	@JSONDict(key = "grade")
	public String grade;

	@JSONDict(key = "image")
	public String imageUrl;

	@JSONDict(key = "recommend_clinics")
	public ArrayList<String> recommendClinicList;

	@JSONDict(key = "can_register")
	public boolean canRegister;

	@JSONDict(key = "direct_url")
	public String directUrl;

	@JSONDict(key = "is_insurance")
	public boolean isInsurance;

}
