/*
 * Order reply extended with the WeChat prepay parameters. WechatPayer copies each of these fields
 * into the SDK PayReq, with the inherited orderId as extData, so WeixinPayment can only pay with
 * this subclass.
 */
package me.garsavio.payment.data;

import me.garsavio.g7json.annotation.JSONDict;

public class WeixinPrepayInfo extends OrderInfo {
    /**
     * 公众号id
     */
    @JSONDict(key = { "appid" })
    public String appId;

    /**
     * 商户号
     */
    @JSONDict(key = { "partnerid" })
    public String partnerId;

    /**
     * 预支付交易id
     */
    @JSONDict(key = { "prepayid" })
    public String prepayId;
    
    /**
     * 随机字符串
     */
    @JSONDict(key = { "noncestr" })
    public String nonceStr;
    
    /**
     * 时间戳
     */
    @JSONDict(key = { "timestamp" })
    public String timeStamp;
    
    /**
     * 扩展字段
     */
    @JSONDict(key = { "package" })
    public String packageStr;
    
    /**
     * 签名
     */
    @JSONDict(key = { "sign" })
    public String sign;
}
