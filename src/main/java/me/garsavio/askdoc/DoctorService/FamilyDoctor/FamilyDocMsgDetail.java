/*
 * One message entry mapped from JSON by its @JSONDict keys; the list adapter overwrites mImage
 * with the doctor's avatar and fills the unmapped mDoctorId.
 */
package me.garsavio.askdoc.DoctorService.FamilyDoctor;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class FamilyDocMsgDetail extends JSONableObject
{
	@JSONDict(key={"content"})
	public String mContent;

	@JSONDict(key={"created_time"})
	public String mCreatedTime;

	@JSONDict(key={"id"})
	public String mId;

	@JSONDict(key={"image"})
	public String mImage;

	@JSONDict(key={"type"})
	public String mType;
	
	
	@JSONDict(key={"real_time"})
	public String realTime;
	
	
	 public String mDoctorId;
}
