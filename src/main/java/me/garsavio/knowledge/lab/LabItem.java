/*
 * Holds one test result with its names, unit, value text and a healthy verdict; the interpreters
 * either write healthy from the value or read it as POSITIVE.
 */
package me.garsavio.knowledge.lab;

import java.io.Serializable;

import me.garsavio.g7json.annotation.JSONDict;

public class LabItem implements Serializable {
	public static final String POSITIVE = "阳性";
	public static final String NEGATIVE = "阴性";

	public static final String HIGH = "偏高";
	public static final String LOW = "偏低";
	public static final String NORMAL = "正常";

	@JSONDict(key = "healthy")
	public String healthy = NORMAL;

	@JSONDict(key = "unit")
	public String unit;

	@JSONDict(key = "value", defValue = "-")
	public String value;

	@JSONDict(key = "chineseName")
	public String chineseName;

	@JSONDict(key = "englishName")
	public String englishName;
}
