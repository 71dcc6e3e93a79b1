/*
 * Holds the parsed reply of a cart update request. An error_msg equal to TYPE_REQUEST_SUCCESS
 * marks success, and price_info feeds the cart's bottom price area.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class UpdateMedicineCountDetail extends JSONableObject {

	@JSONDict(key = "error_code")
	public String errorCode;

	@JSONDict(key = "error_msg")
	public String errorMsg;

	@JSONDict(key = "price_info")
	public PriceInfo priceInfo;
	
	public static final String TYPE_REQUEST_SUCCESS = "success";

	public UpdateMedicineCountDetail() {
	}
}
