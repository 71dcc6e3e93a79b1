/*
 * Serializable symptom entry, a string id and a display name, used in groups and search queries.
 */
package me.garsavio.knowledge.symptom;

import java.io.Serializable;

public class Symptom implements Serializable {

    public String id;
    public String name;

    public Symptom() {
    }

    public Symptom(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
