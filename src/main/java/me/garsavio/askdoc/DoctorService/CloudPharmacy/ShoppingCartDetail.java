/*
 * Holds one shopping cart as read from JSON: pharmacy header, address URL, price info, problem id
 * and a list of goods groups, each with its own title, source, link and goods. JSONDict ties each
 * field to a JSON key. cloneSelf builds deep copies, so selection can be changed on a copy without
 * touching the displayed cart.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class ShoppingCartDetail extends JSONableObject {

    /**
     * 药房
     */
    @JSONDict(key = "pharmacy_icon")
    public String pharmacyIcon;

    @JSONDict(key = "pharmacy_name")
    public String pharmacyName;

    @JSONDict(key = "address_url")
    public String addressUrl;

    /**
     * 价格信息
     */
    @JSONDict(key = "price_info")
    public PriceInfo priceInfo;

    @JSONDict(key = "problem_id")
    public String problemId;

    @JSONDict(key = "goods_info_list")
    public ArrayList<GoodsInfo> goodsInfoList;

    public static class GoodsInfo extends JSONableObject {
        @JSONDict(key = "title")
        public String title;

        @JSONDict(key = "problem_id")
        public String problemId;

        @JSONDict(key = "source")
        public String source;

        @JSONDict(key = "target_url")
        public String targetUrl;

        @JSONDict(key = "goods_list")
        public ArrayList<ShoppingCartGoodsDetail> goodsList;

        /**
         * Copies the four strings into new String objects and clones each goods item; a null or
         * empty goods list stays null in the copy.
         */
        public GoodsInfo cloneSelf() {
            GoodsInfo goodsInfo = new GoodsInfo();
            goodsInfo.problemId = new String(problemId);
            goodsInfo.source = new String(source);
            goodsInfo.targetUrl = new String(targetUrl);
            goodsInfo.title = new String(title);

            if (goodsList != null && goodsList.size() > 0) {
                ArrayList<ShoppingCartGoodsDetail> goodList = new ArrayList<ShoppingCartGoodsDetail>();
                for (int i = 0; i < goodsList.size(); i++) {
                    goodList.add(goodsList.get(i).cloneSelf());
                }
                goodsInfo.goodsList = goodList;
            }
            return goodsInfo;
        }
    }

    /**
     * Copies the address URL, the problem id, the price info through its own cloneSelf, and every
     * group. The pharmacy icon and name are not copied, and a null or empty group list comes back
     * null rather than empty.
     */
    public ShoppingCartDetail cloneSelf() {
        ShoppingCartDetail shoppingCartDetail = new ShoppingCartDetail();

        shoppingCartDetail.addressUrl = new String(addressUrl);
        if (priceInfo != null) {
            shoppingCartDetail.priceInfo = priceInfo.cloneSelf();
        }
        shoppingCartDetail.problemId = new String(problemId);

        if (goodsInfoList != null && goodsInfoList.size() > 0) {
            ArrayList<ShoppingCartDetail.GoodsInfo> goodsInfos = new ArrayList<ShoppingCartDetail.GoodsInfo>();
            for (int i = 0; i < goodsInfoList.size(); i++) {
                goodsInfos.add(goodsInfoList.get(i).cloneSelf());
            }
            shoppingCartDetail.goodsInfoList = goodsInfos;
        }

        return shoppingCartDetail;
    }
}
