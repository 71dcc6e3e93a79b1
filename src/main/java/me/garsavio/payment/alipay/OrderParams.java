/*
 * JSON model of the order-parameters response; the annotations map the success, error_msg and
 * params_str keys onto the fields.
 */
package me.garsavio.payment.alipay;

import me.garsavio.g7json.annotation.JSONDict;

public class OrderParams {
    @JSONDict(key = "success")
    public boolean success;
    @JSONDict(key = "error_msg")
    public String errorMsg;
    @JSONDict(key = "params_str")
    public String paramsStr;
}
