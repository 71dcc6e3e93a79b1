/*
 * JSON-mapped payment info for a phone call order, adding minimum minutes, a whole-number
 * per-minute price and a real price.
 */
package me.garsavio.askdoc.DoctorService.PhoneService;

import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.payment.data.PaymentInfo;

public class PhoneServicePaymentInfo extends PaymentInfo {
    @JSONDict(key = "min_minutes")
    public int minMinutes;
    @JSONDict(key = "tel_price_4_minute")
    public int pricePerMinute;
    @JSONDict(key = "real_price")
    public double realPrice;
}
