/*
 * Holds one message category read from the JSON keys type, name, icon (stored in image) and
 * sub_type_list; unreadNum and lastMessage carry no key, so the JSON binding leaves them alone.
 */
package me.garsavio.model.dailyreq;

import java.io.Serializable;
import java.util.ArrayList;

import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.usercenter.MessageInfo;

public class MessageCategory implements Serializable {

	@JSONDict(key = { "type" })
	public String type;

	@JSONDict(key = { "name" })
	public String name;

	@JSONDict(key = { "icon" })
	public String image;

	@JSONDict(key = { "sub_type_list" })
	public ArrayList<String> subTypeList;

	public int unreadNum;
	public MessageInfo lastMessage;
}
