/*
 * Holds the parsed gift list response: a list of gifts and a top-level gold coin count, each field
 * filled from the JSON key named in its JSONDict annotation.
 */
package me.garsavio.live.regards.modals.jsons;

import java.util.List;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class GiftListObject extends JSONableObject {
    @JSONDict(key = {"gift_list"})
    public List<GiftListBean> gift_list;
    @JSONDict(key = {"gold_coin"})
    public int gold_coin;

    /**
     * One gift entry, with its id, display name, logo, price, type and gold coin value.
     */
    public static class GiftListBean extends JSONableObject {
        @JSONDict(key = {"gold_coin"})
        public int gold_coin;
        @JSONDict(key = {"id"})
        public int id;
        @JSONDict(key = {"logo"})
        public String logo;
        @JSONDict(key = {"name"})
        public String name;
        @JSONDict(key = {"price"})
        public int price;
        @JSONDict(key = {"type"})
        public String type;
    }
}
