/*
 * Pairs a category string with a list of names under it, as read from JSON.
 */
package me.garsavio.model.data;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class DocGoodAt extends JSONableObject {
	@JSONDict(key = "category")
	public String category;
	@JSONDict(key = "name_list")
	public ArrayList<String> nameList;
}
