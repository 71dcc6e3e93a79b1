/*
 * Groups a patient profile, its lab items and the diseases that interpreters append; both lists
 * start empty.
 */
package me.garsavio.knowledge.lab;

import java.io.Serializable;
import java.util.ArrayList;

public final class LabReport implements Serializable {
	public String name;
	public PatientProfile profile;
	public ArrayList<LabItem> items = new ArrayList<LabItem>();
	public ArrayList<Disease> diseases = new ArrayList<Disease>();
}
