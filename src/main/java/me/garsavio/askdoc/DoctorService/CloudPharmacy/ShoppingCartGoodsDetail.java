/*
 * Describes one cart item read from JSON, with its identifiers, name, image, price, stock and
 * count, plus two flags read by the cart screens: isSelected for the check state, and isDeleted,
 * where 1 hides the row.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class ShoppingCartGoodsDetail extends JSONableObject {

    @JSONDict(key = "code")
    public String goodsCode;

    @JSONDict(key = "count")
    public int count;

    @JSONDict(key = "id")
    public String goodsId;

    @JSONDict(key = "goods_type")
    public String goodsType;

    @JSONDict(key = "image_url")
    public String imageUrl;

    @JSONDict(key = "name")
    public String goodsName;

    @JSONDict(key = "price")
    public double showPrice;

    @JSONDict(key = "stock")
    public int stock;

    @JSONDict(key = "problem_id")
    public String problemId;

    @JSONDict(key = "is_deleted")
    public int isDeleted;

    /**
     * Written in place by the select-all and group buttons, and read to set the check boxes and
     * enable submit.
     */
    @JSONDict(key = "is_selected")
    public boolean isSelected;

    @JSONDict(key = "shopping_cart_id")
    public String shoppingCartId;

    @JSONDict(key = "source")
    public String source;

    /**
     * Copies every field, giving each string a new String object; the numbers and flags are copied
     * by value.
     */
    public ShoppingCartGoodsDetail cloneSelf() {
        ShoppingCartGoodsDetail goodsDetail = new ShoppingCartGoodsDetail();
        goodsDetail.goodsCode = new String(goodsCode);
        goodsDetail.count = count;
        goodsDetail.goodsId = new String(goodsId);
        goodsDetail.goodsType = new String(goodsType);
        goodsDetail.imageUrl = new String(imageUrl);
        goodsDetail.goodsName = new String(goodsName);
        goodsDetail.showPrice = showPrice;
        goodsDetail.stock = stock;
        goodsDetail.problemId = new String(problemId);
        goodsDetail.isDeleted = isDeleted;
        goodsDetail.isSelected = isSelected;
        goodsDetail.shoppingCartId = new String(shoppingCartId);
        goodsDetail.source = new String(source);

        return goodsDetail;
    }
}
