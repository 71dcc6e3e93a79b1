/*
 * Interpreters parse age as an integer string and treat sex equal to 1 as male.
 */
package me.garsavio.knowledge.lab;

import java.io.Serializable;

import me.garsavio.g7json.annotation.JSONDict;

public final class PatientProfile implements Serializable {
	@JSONDict(key = "clinic")
	public int clinic = -1;

	@JSONDict(key = "sex")
	public int sex;

	@JSONDict(key = "age")
	public String age;

	@JSONDict(key = "clinic_name")
	public String clinicName;
}
