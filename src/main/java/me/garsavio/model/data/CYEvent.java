/*
 * Plain holder for an event's id, title, image and url, each filled from the JSON key of the same
 * name.
 */
package me.garsavio.model.data;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class CYEvent extends JSONableObject {
	@JSONDict(key = { "id" })
	public String id;

	@JSONDict(key = { "title" })
	public String title;

	@JSONDict(key = { "image" })
	public String image;

	@JSONDict(key = { "url" })
	public String url;
}
