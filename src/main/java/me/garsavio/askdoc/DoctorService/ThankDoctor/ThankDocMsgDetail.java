/*
 * Holds one thank-you message parsed from JSON: sender name, avatar URL, message text and price,
 * each filled from the key in its annotation.
 */
package me.garsavio.askdoc.DoctorService.ThankDoctor;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;

public class ThankDocMsgDetail extends JSONableObject {
    @JSONDict(key = "username")
    public String mName;

    @JSONDict(key = "user_image")
    public String mAvatarUrl;

    @JSONDict(key = "reward_words")
    public String mContent;

    @JSONDict(key = "price")
    public int mPrice;
}
