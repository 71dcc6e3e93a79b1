/*
 * Parses the raw string the Alipay SDK returns after a payment. parseResult strips every brace and
 * cuts statusCode, memo and result out from between tag markers. It also builds resultStatus from
 * a table of known codes. succeed() reads statusCode, so parseResult must run first; fields stay
 * null if parsing throws before reaching them.
 */
package me.garsavio.payment.alipay;

import java.util.HashMap;
import java.util.Map;

public final class AlipayResult {
    public static final String RSA_ALIPAY_PUBLIC = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDHeFfMKzpxZxeoivx0Fj4csUnL9AcE94QsDPtmROG0t9+UGadpuF6Fk57vGUuinGnxZ3Jza0Mh7vFfMyJc3pwqmKOfXl+/Djq9dnE2nPqnQTzm4SSlZTRJzG27vTeAEJBm2dCQ5mUcUsRPNmPcYVoXgfjJ72JMoLPnDh8M4OdGJQIDAQAB";
    /**
     * Maps known result codes to messages. Codes not in the map get a generic message in
     * parseResult.
     */
    private static final Map<String, String> sResultStatus = new HashMap<>();
    String statusCode = null;
    String resultStatus = null;
    String memo = null;
    String result = null;
    private String mResult;

    static {
        sResultStatus.put("9000", "操作成功");
        sResultStatus.put("4000", "系统异常");
        sResultStatus.put("4001", "数据格式不正确");
        sResultStatus.put("4003", "该用户绑定的支付宝账户被冻结或不允许支付");
        sResultStatus.put("4004", "该用户已解除绑定");
        sResultStatus.put("4005", "绑定失败或没有绑定");
        sResultStatus.put("4006", "订单支付失败");
        sResultStatus.put("4010", "重新绑定账户");
        sResultStatus.put("6000", "支付服务正在进行升级操作");
        sResultStatus.put("6001", "用户中途取消支付操作");
        sResultStatus.put("7001", "网页支付失败");
    }

    public AlipayResult(String result) {
        this.mResult = result;
    }

    /**
     * 对支付结果进行解析
     */
    public final String getResult() {
        // Returns the memo text. For resultStatus={6001};memo={x};result={} the braces are
        // stripped, and the text between memo= and ;result= is returned, here x.
        String result = mResult.replace("{", "").replace("}", "");
        return getContent(result, "memo=", ";result=");
    }

    public final boolean succeed() {
        return "9000".equals(this.statusCode);
    }

    public final void parseResult() {
        try {
            String result = mResult.replace("{", "").replace("}", "");
            // Example: after brace stripping, resultStatus=9000;memo=;result=abc gives statusCode
            // 9000, an empty memo and result abc.
            statusCode = getContent(result, "resultStatus=", ";memo");
            if (sResultStatus.containsKey(statusCode)) {
                resultStatus = sResultStatus.get(statusCode);
            } else {
                resultStatus = "其他错误";
            }
            // The code is appended in parentheses, so 6001 becomes the cancel message followed by
            // (6001).
            resultStatus += "(" + statusCode + ")";
            memo = getContent(result, "memo=", ";result");
            // The local variable shadows the field, so the value is stored through this.result.
            result = getContent(result, "result=", null);
            this.result = result;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the text after leftTag up to rightTag, or to the end when rightTag is null. rightTag
     * is searched for from the start of the string, not from after leftTag. If substring throws,
     * the exception is printed and the input string is returned whole.
     */
    private String getContent(String result, String leftTag, String rightTag) {
        int start = result.indexOf(leftTag);
        int end = leftTag.length();
        try {
            int begin = start + end;
            result = rightTag != null ? result.substring(begin, result.indexOf(rightTag)) : result
                    .substring(begin);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

}
