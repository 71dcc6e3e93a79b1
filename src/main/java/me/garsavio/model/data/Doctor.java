/*
 * A serializable doctor with id, name and title read from JSON; DoctorDetail extends it with
 * clinic, hospital and image fields.
 */
package me.garsavio.model.data;

import java.io.Serializable;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class Doctor extends JSONableObject implements Serializable {
	private static final long serialVersionUID = 7525205033433296487L;

	@JSONDict(key = "id")
    public String mDoctorId;
    @JSONDict(key = "name")
    public String mName;
    @JSONDict(key = "title")
    public String mTitle;
}
