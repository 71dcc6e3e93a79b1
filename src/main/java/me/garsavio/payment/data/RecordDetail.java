/*
 * JSON model for the detail of one balance-account record: title, amount, status and time as
 * strings, account details under platform_info, a history list of processing steps, and a
 * platform_type string. WithdrawProgressListener stores it on its activity, and the PAY_TYPE
 * constants hold the alipay, weixin and unionpay platform strings.
 */
package me.garsavio.payment.data;

import java.util.ArrayList;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class RecordDetail extends JSONableObject {
    public static final String PAY_TYPE_ALI = "alipay";
    public static final String PAY_TYPE_WEIXIN = "weixin";
    public static final String PAY_TYPE_UNION = "unionpay";

    // 标题
    @JSONDict(key = { "title" })
    public String title;
    
    // 金额
    @JSONDict(key = { "amount" })
    public String amount;
    
    // 状态
    @JSONDict(key = { "status" })
    public String status;
    
    // 时间
    @JSONDict(key = { "datetime" })
    public String datetime;

    @JSONDict(key = { "platform_info" })
    public PlatformInfo platformInfo;

    @JSONDict(key = { "history" })
    public ArrayList<HistoryRecord> historyList;

    @JSONDict(key = { "platform_type" })
    public String platformType;
    
    /**
     * Bank card fields and an Alipay account field sit side by side in this one object.
     */
    public static class PlatformInfo extends JSONableObject {
        @JSONDict(key = { "owner" })
        public String owner;
        
        @JSONDict(key = { "card_no" })
        public String cardNo;
        
        @JSONDict(key = { "bank" })
        public String bank;
        
        @JSONDict(key = { "card_province" })
        public String cardProvince;
        
        @JSONDict(key = { "card_type" })
        public String cardType;

        @JSONDict(key = { "alipay_account" })
        public String alipayAccount;
        
    }    
    
    /**
     * One processing step from the history list, each with its own time, title, status and detail
     * text.
     */
    public static class HistoryRecord extends JSONableObject {
        
        // 处理流水
        @JSONDict(key = { "datetime" })
        public String dateTime;

        // 标题
        @JSONDict(key = { "title" })
        public String title;
        
        // 状态
        @JSONDict(key = { "status" })
        public String status;

        /**
         * Not mapped from JSON, so both stay false until code outside this class sets them.
         */
        public boolean first;
        public boolean last;

        // 细节
        @JSONDict(key = { "detail" })
        public String detail;
    
    }
}
