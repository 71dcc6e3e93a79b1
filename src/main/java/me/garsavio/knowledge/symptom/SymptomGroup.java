/*
 * Numbered, named group holding its symptom list, filled by SymptomGroupLoader.
 */
package me.garsavio.knowledge.symptom;

import java.util.ArrayList;

public class SymptomGroup {

    public int id;
    public String name;
    public ArrayList<Symptom> symptoms;

}
