/*
 * Mirrors a JSON reply through @JSONDict keys. The top level carries data, error_msg and error_no,
 * and data carries hot_sale_list and more_hot_sales. Each list item carries a group id, a style, a
 * title and a target_list of image entries with a jump type and parameters.
 * CharacteristicServiceHolder renders one HotSaleListItem per row and uses style to choose the
 * layout and the image slots.
 */
package me.garsavio.GarsavioDoctor.hospital.models.characteristicService;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.protocol.JumpInfo;

public class CharacteristicServiceDetail extends JSONableObject {
    /**
     * Compared with HotSaleListItem.style through equals; style 2 gets four image slots, styles 1
     * and 3 get three each, and any other value gets no layout.
     */
    public static final String STYLE_1 = "1";
    public static final String STYLE_2 = "2";
    public static final String STYLE_3 = "3";
    @JSONDict(key = "data")
    public Data data;
    @JSONDict(key = "error_msg")
    public String errorMsg;
    @JSONDict(key = "error_no")
    public int errorNo;

    public static class TargetListItem extends JSONableObject {
        @JSONDict(key = "hot_sale_id")
        public String hot_sale_id;
        @JSONDict(key = "image")
        public String image;
        @JSONDict(key = "param")
        public JumpInfo.ExtraInfo jumpParam;
        public int targetPointIndex = 0;
        @JSONDict(key = "type")
        public String type;
    }

    public static class HotSaleListItem extends JSONableObject {
        @JSONDict(key = "group_id")
        public String groupId;
        public String moreHotUrl;
        public int moreHotPointIndex = 0;
        @JSONDict(key = "style")
        public String style;
        @JSONDict(key = "target_list")
        public ArrayList<CharacteristicServiceDetail.TargetListItem> targetList;
        @JSONDict(key = "title")
        public String title;
    }

    public static class Data extends JSONableObject {
        @JSONDict(key = "hot_sale_list")
        public ArrayList<CharacteristicServiceDetail.HotSaleListItem> hotSaleList;
        @JSONDict(key = "more_hot_sales")
        public String moreHotUrl;
    }
}
