/*
 * Holds one disease suggestion as a name and an id string, mapped by JSONDict to the JSON keys
 * name and id.
 */
package me.garsavio.knowledge.lab;

import java.io.Serializable;

import me.garsavio.g7json.annotation.JSONDict;

public class Disease implements Serializable {
	@JSONDict(key = "name")
	public String name;
	@JSONDict(key = "id")
	public String id;

	public Disease(final String name, final String id) {
		this.name = name;
		this.id = id;
	}

	public Disease() {

	}
}
