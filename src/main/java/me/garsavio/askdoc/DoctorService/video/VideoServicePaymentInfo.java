/*
 * Extends the generic payment info with video fields read from JSON: the per-minute price, the
 * minimum minutes, and the account name and token that loginJF stores.
 */
package me.garsavio.askdoc.DoctorService.video;

import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.payment.data.PaymentInfo;

public class VideoServicePaymentInfo extends PaymentInfo {

    @JSONDict(key = "price")
    public int price;

    @JSONDict(key = "min_minutes")
    public int minMinutes;

    @JSONDict(key = "fake_name")
    public String fakeName;

    @JSONDict(key = "video_register")
    public boolean videoRegister;

    @JSONDict(key = "video_token")
    public String videoToken;

}
