/*
 * JSON-mapped price and count figures; cloneSelf returns a new instance with all four fields
 * copied, and since they are primitives, changing the copy leaves the original untouched.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class PriceInfo extends JSONableObject {

    @JSONDict(key = {"origin_price"})
    public double originPrice = 0.0d;
    /**
     * postFreePrice is an int; the detail activity inserts it into its free-postage tip string.
     */
    @JSONDict(key = {"post_free_price"})
    public int postFreePrice = 0;
    @JSONDict(key = {"post_price"})
    public int postPrice = 0;
    @JSONDict(key = {"total_num"})
    public int totalNum = 0;

    public PriceInfo cloneSelf() {
        PriceInfo priceInfo = new PriceInfo();
        priceInfo.originPrice = this.originPrice;
        priceInfo.totalNum = this.totalNum;
        priceInfo.postPrice = this.postPrice;
        priceInfo.postFreePrice = this.postFreePrice;
        return priceInfo;
    }
}
