/*
 * Pairs a category label with its disease names, read from the keys category and name_list.
 */
package me.garsavio.knowledge.disease;

import java.util.ArrayList;

import me.garsavio.g7json.annotation.JSONDict;

public class DiseaseCategory {
	
	@JSONDict(key = "category")
	public String category;
	
	@JSONDict(key = "name_list")
	public ArrayList<String> names;
	
}
