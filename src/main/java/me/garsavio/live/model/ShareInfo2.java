/*
 * Plain holder for share data. Its public fields are filled from the JSON keys named in the
 * JSONDict annotations, so a field name can differ from its key, as imageUrl reads img_url.
 */
package me.garsavio.live.model;

import me.garsavio.g7json.annotation.JSONDict;

public final class ShareInfo2 {
    @JSONDict(key = "title")
    public String title;

    @JSONDict(key = "content")
    public String content;

    @JSONDict(key = "img_url")
    public String imageUrl;

    @JSONDict(key = "can_share")
    public boolean canShare;

    @JSONDict(key = "id")
    public String id;

    @JSONDict(key = "redirect_url")
    public String redirectUrl;

    @JSONDict(key = "share_img_url")
    public String shareImgUrl;

}
