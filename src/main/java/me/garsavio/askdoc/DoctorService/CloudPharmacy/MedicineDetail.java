/*
 * One good as exchanged with the server: fields are filled from the JSON keys named in each
 * JSONDict, and the detail activity also builds instances by hand, setting goodsId, count,
 * problemId, action and source, as the item list it passes to a count-update model.
 */
package me.garsavio.askdoc.DoctorService.CloudPharmacy;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class MedicineDetail extends JSONableObject {

    /**
     * Values for the action field; the detail activity sets ACTION_FOR_ADD on the item it submits.
     */
    public static final String ACTION_FOR_SUBTRACT = "subtract";
    public static final String ACTION_FOR_ADD = "add";
    /**
     * The TYPE_FOR_ constants are strings, not ints; the detail activity passes
     * TYPE_FOR_NO_OPERATING as the type argument of UpdateMedicineCountModel.
     */
    public static final String TYPE_FOR_NO_OPERATING = "0";
    public static final String TYPE_FOR_ALL_SELECTED = "1";
    public static final String TYPE_FOR_ALL_UNSELECTED = "2";

    @JSONDict(key = {"count"})
    public int count;
    @JSONDict(key = {"goods_code"})
    public String goodsCode;
    @JSONDict(key = {"goods_id"})
    public String goodsId;
    @JSONDict(key = {"goods_name"})
    public String goodsName;
    @JSONDict(key = {"goods_type"})
    public String goodsType;
    @JSONDict(key = {"image_url"})
    public String imageUrl;
    @JSONDict(key = {"image_url_list"})
    public ArrayList<String> imageUrlList;
    /**
     * isDeleted and isSelected are ints rather than booleans; the detail activity sends 0 for both
     * on a submitted item.
     */
    @JSONDict(key = {"is_deleted"})
    public int isDeleted;
    @JSONDict(key = {"is_prescription_drug"})
    public boolean isPrescriptionDrug;
    @JSONDict(key = {"is_selected"})
    public int isSelected;
    @JSONDict(key = {"medicine_detail_text"})
    public String medicineDetailText;
    @JSONDict(key = {"name"})
    public String name;
    @JSONDict(key = {"problem_id"})
    public String problemId;
    @JSONDict(key = {"shopping_cart_id"})
    public String shoppingCartId;
    @JSONDict(key = {"show_price"})
    public double showPrice;
    @JSONDict(key = {"source"})
    public String source;
    @JSONDict(key = {"stock"})
    public int stock;
    /**
     * action and category start as an empty string rather than null, so a hand-built instance
     * carries "" unless set; category also supplies the medicine_type event parameter in the
     * detail activity.
     */
    @JSONDict(key = {"action"})
    public String action = "";
    @JSONDict(key = {"category"})
    public String category = "";
}
