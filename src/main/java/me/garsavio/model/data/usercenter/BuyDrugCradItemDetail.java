/*
 * Holds one drug card product as text fields (name, image link, price, vendor, detail link and
 * goods code), each tied by @JSONDict to its JSON key.
 */
package me.garsavio.model.data.usercenter;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

/**
 * 购药卡商品详情参数类
 */
public class BuyDrugCradItemDetail extends JSONableObject {
	@JSONDict(key = "name")
	public String mName;

	@JSONDict(key = "image_url")
	public String mImageUrl;

	@JSONDict(key = "price")
	public String mPrice;

	@JSONDict(key = "vendor")
	public String mVendor;

	@JSONDict(key = "detail_url")
	public String mDetailUrl;

	@JSONDict(key = "goods_code")
	public String mGoodsCode;
}
