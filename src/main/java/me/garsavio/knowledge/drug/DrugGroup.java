/*
 * Holds one capital and its drug names, as DrugGroupLoader parses them.
 */
package me.garsavio.knowledge.drug;

import java.util.ArrayList;

public final class DrugGroup {
	
	public String capital;
	public ArrayList<String> drugNames;
}
