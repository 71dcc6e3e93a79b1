/*
 * JSON model of one balance record, with every value, the amount included, kept as a string; the
 * nested related_info object carries a related id together with a status of its own, separate from
 * the record's status.
 */
package me.garsavio.payment.data;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class AccountDetail extends JSONableObject {
    // 余额记录id
    @JSONDict(key = { "record_id" })
    public String recordId;

    @JSONDict(key = { "amount" })
    public String amount;

    // 记录类型
    @JSONDict(key = { "type" })
    public String type;

    // 订单生成时间
    @JSONDict(key = { "created_time" })
    public String createdTime;

    // 提现状态
    @JSONDict(key = { "status" })
    public String status;

    @JSONDict(key = { "related_info" })
    public RelateInfo mRelateInfo;

    public static class RelateInfo extends JSONableObject {

        @JSONDict(key = { "id" })
        public String id;

        @JSONDict(key = { "status" })
        public String relateStatus;
    }

}
