/*
 * JSON-mapped holder for a price_info object plus an error code and message; each JSONDict key
 * names the JSON field that fills it.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class DeleteShoppingCartItemDetail extends JSONableObject {

    @JSONDict(key = {"price_info"})
    public PriceInfo priceInfo;
    @JSONDict(key = {"error_code"})
    public int errotCode;
    @JSONDict(key = {"error_msg"})
    public String errorMsg;
}
