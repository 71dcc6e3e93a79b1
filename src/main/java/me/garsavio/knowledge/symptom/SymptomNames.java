/*
 * Plain record that SymptomManager fills from each element of the symptoms JSON.
 */
package me.garsavio.knowledge.symptom;

import java.util.ArrayList;

public final class SymptomNames {

    public int id; // 症状id
    public ArrayList<String> nameList; // 症状的名称列表

}
