/*
 * Plain JSON-bound holder for a record id and a flag for new medical records.
 */
package me.garsavio.ehr.emr;

import me.garsavio.g7json.JSONableObject;

public class PersonalRecord extends JSONableObject {
	public boolean hasNewEMR;
	public int ehrId;
}
