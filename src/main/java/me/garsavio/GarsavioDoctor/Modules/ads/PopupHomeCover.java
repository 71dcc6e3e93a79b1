/*
 * Maps the popup home cover response: an error code and message at the top level, and a nested
 * data object with the cover's id, image URL, redirect URL, target type and jump parameters.
 * PopupHomeCoverOperation returns a fresh instance of it as the result object to be filled.
 */
package me.garsavio.GarsavioDoctor.Modules.ads;

import me.garsavio.g7json.JSONableObject;
import me.garsavio.g7json.annotation.JSONDict;
import me.garsavio.model.data.protocol.JumpInfo;

public class PopupHomeCover extends JSONableObject {

    @JSONDict(key = "data")
    public PopupHomeCoverData data;

    @JSONDict(key = "error_code")
    public int errorCode;

    @JSONDict(key = "error_msg")
    public String errorMsg;

    public static class PopupHomeCoverData extends JSONableObject {

        @JSONDict(key = "id")
        public int id;

        @JSONDict(key = "image_url")
        public String imageUrl;

        @JSONDict(key = "redirect_url")
        public String redirectUrl;

        @JSONDict(key = "target_param")
        public JumpInfo.ExtraInfo targetParam;

        @JSONDict(key = "target_type")
        public String targetType;
    }
}
