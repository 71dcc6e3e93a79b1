/*
 * Models the VIP type list reply: the available types, the remaining days and a discount price,
 * each read from its JSON key.
 */
package me.garsavio.family.vip;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class VipTypeList extends JSONableObject {
	@JSONDict(key={"vip_type_list"})
	public ArrayList<VipType> vipTypeList;
	
	@JSONDict(key={"rest_days"})
	public int restDays;
	
	@JSONDict(key={"discount_price"})
	public double discountPrice;
	
	/**
	 * One purchasable VIP type, with its price, name, image, privilege texts and card URL.
	 */
	public static class VipType extends JSONableObject {
		@JSONDict(key={"price"})
		public double price;
		
		@JSONDict(key={"type"})
		public String type;
		
		@JSONDict(key={"name"})
		public String name;
		
		@JSONDict(key={"image"})
		public String image;
		
		@JSONDict(key={"privileges"})
		public ArrayList<String> privileges;
		
		@JSONDict(key={"url"})
		public String cardUrl;
	}
}
