/*
 * Extends MedicineDetail with the page-level fields the detail activity reads: added count,
 * whether the drug can be bought, cart goods count, price info, subtitle and title.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import me.garsavio.g7json.annotation.JSONDict;

public class MedicinePageDetail extends MedicineDetail {

    @JSONDict(key = {"added_count"})
    public int addedCount = 0;
    @JSONDict(key = {"can_buy_drug"})
    public boolean canBuyDrug;
    @JSONDict(key = {"goods_count"})
    public int goodsCount;
    @JSONDict(key = {"price_info"})
    public PriceInfo priceInfo;
    @JSONDict(key = {"sub_title"})
    public String subTitle;
    @JSONDict(key = {"title"})
    public String title = "";
}
